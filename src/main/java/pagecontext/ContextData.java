package pagecontext;

import java.io.Serializable;

/**
 * Model read and written by ContextDataTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class ContextData extends pagecontexts.PageContextBase implements Serializable {
}
