package enummodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyEnumAdapterE.
 */
public class EmptyPayloadFive implements Serializable {
}
