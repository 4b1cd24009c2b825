package enummodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectTypeAdapterA.
 */
public class EnumPayloadA implements Serializable {
}
