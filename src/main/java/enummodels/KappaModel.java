package enummodels;

import java.io.Serializable;

/**
 * Model read and written by KappaModelAdapter.
 */
public class KappaModel implements Serializable {
}
