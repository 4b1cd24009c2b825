package enummodels;

import java.io.Serializable;

/**
 * Model read and written by EtaModelAdapter.
 */
public class EtaModel implements Serializable {
}
