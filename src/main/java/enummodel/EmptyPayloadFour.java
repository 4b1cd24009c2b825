package enummodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyEnumAdapterD.
 */
public class EmptyPayloadFour implements Serializable {
}
