package enummodels;

import java.io.Serializable;

/**
 * Model read and written by OmicronModelAdapter. The server sends it as an object whose keys the app does not read.
 */
public class OmicronModel implements Serializable {
}
