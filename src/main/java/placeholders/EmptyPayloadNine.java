package placeholders;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterNine. The server sends it as an object whose keys the app does not read.
 */
public class EmptyPayloadNine implements Serializable {
}
