package enummodels;

import java.io.Serializable;

/**
 * Model read and written by AlphaModelAdapter.
 */
public class AlphaModel implements Serializable {
}
