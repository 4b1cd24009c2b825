package enummodels;

import java.io.Serializable;

/**
 * Model read and written by NuModelAdapter.
 */
public class NuModel implements Serializable {
}
