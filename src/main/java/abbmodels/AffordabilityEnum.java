package abbmodels;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapter.
 */
public class AffordabilityEnum implements Serializable {
}
