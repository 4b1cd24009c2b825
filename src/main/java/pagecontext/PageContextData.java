package pagecontext;

import java.io.Serializable;

/**
 * Model read and written by PageContextDataTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class PageContextData extends pagecontexts.PageContextBase implements Serializable {
}
