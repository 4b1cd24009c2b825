package enummodels;

import java.io.Serializable;

/**
 * Model read and written by ZetaModelAdapter.
 */
public class ZetaModel implements Serializable {
}
