package affordabilitymodels;

import java.io.Serializable;

/**
 * Model read and written by EmptyValueAdapter.
 */
public class AffordabilityValue implements Serializable {
}
