package streamenums;

import java.io.Serializable;

/**
 * Model read and written by StreamValueTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class StreamValueType implements Serializable {
}
