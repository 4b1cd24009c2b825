package tracking;

import java.io.Serializable;

/**
 * Model read and written by TrackingParamAdapter. The server sends it as an object whose keys the app does not read.
 */
public class PlaceHolder implements Serializable {
}
