package pagecontext;

import java.io.Serializable;

/**
 * Model read and written by CommerceContextTypeAdapter. The server sends it as an object whose keys the app does not read.
 */
public class CommerceContext extends pagecontexts.PageContextBase implements Serializable {
}
