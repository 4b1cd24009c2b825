package enummodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectTypeAdapterB.
 */
public class EnumPayloadB implements Serializable {
}
