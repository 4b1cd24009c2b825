package Z7;

import java.io.Serializable;

/**
 * Model read and written by MediaPlaceholderAdapter.
 */
public class MediaPlaceholder implements Serializable {
}
