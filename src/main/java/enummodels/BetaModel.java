package enummodels;

import java.io.Serializable;

/**
 * Model read and written by BetaModelAdapter.
 */
public class BetaModel implements Serializable {
}
