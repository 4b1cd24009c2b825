package pagecontext;

import java.io.Serializable;

/**
 * Model read and written by BrowseContextTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class BrowseContext implements Serializable {
}
