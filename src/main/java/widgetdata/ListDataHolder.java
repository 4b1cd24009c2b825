package widgetdata;

import java.io.Serializable;

/**
 * Model read and written by ListDataHolderTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ListDataHolder implements Serializable {
}
