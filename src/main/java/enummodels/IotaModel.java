package enummodels;

import java.io.Serializable;

/**
 * Model read and written by IotaModelAdapter.
 */
public class IotaModel implements Serializable {
}
