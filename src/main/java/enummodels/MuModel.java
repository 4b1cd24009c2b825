package enummodels;

import java.io.Serializable;

/**
 * Model read and written by MuModelAdapter.
 */
public class MuModel implements Serializable {
}
