package enummodels;

import java.io.Serializable;

/**
 * Model read and written by ThetaModelAdapter.
 */
public class ThetaModel implements Serializable {
}
