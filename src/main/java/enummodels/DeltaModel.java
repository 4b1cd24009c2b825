package enummodels;

import java.io.Serializable;

/**
 * Model read and written by DeltaModelAdapter.
 */
public class DeltaModel implements Serializable {
}
