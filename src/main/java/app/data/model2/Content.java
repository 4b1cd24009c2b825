package app.data.model2;

import java.io.Serializable;

/**
 * Abstract and serializable, so subclass fields serialize along with it.
 */
public abstract class Content implements Serializable {
    // Base class for content (Text, Image, etc.)
}
