package placeholders;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterTwo. The server sends it as an object whose keys the app does not read.
 */
public class EmptyPayloadTwo implements Serializable {
}
