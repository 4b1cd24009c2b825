package widgetdata;

import java.io.Serializable;

/**
 * Model read and written by TextDataTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class TextData implements Serializable {
}
