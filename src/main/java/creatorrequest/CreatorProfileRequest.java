package creatorrequest;

import java.io.Serializable;

/**
 * Model read and written by CreatorProfileRequestAdapter. The server sends it as an object whose keys the app does not read.
 */
public class CreatorProfileRequest implements Serializable {
}
