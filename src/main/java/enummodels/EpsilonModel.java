package enummodels;

import java.io.Serializable;

/**
 * Model read and written by EpsilonModelAdapter.
 */
public class EpsilonModel implements Serializable {
}
