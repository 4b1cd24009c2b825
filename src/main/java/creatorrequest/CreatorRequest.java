package creatorrequest;

import java.io.Serializable;

/**
 * Model read and written by CreatorRequestAdapter. The server sends it as an object whose keys the app does not read.
 */
public class CreatorRequest implements Serializable {
}
