package enummodels;

import java.io.Serializable;

/**
 * Model read and written by GammaModelAdapter.
 */
public class GammaModel implements Serializable {
}
