package widgetdata;

import java.io.Serializable;

/**
 * Model read and written by ListingDataAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ListingData implements Serializable {
}
