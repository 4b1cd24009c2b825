package tracking;

import java.io.Serializable;

/**
 * Model read and written by TrackingEventWrapperAdapter. The server sends it as an object whose keys the app does not read.
 */
public class DalvoRix implements Serializable {
}
