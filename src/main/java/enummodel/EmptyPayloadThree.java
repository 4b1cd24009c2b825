package enummodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyEnumAdapterB.
 */
public class EmptyPayloadThree implements Serializable {
}
