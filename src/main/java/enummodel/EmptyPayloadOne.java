package enummodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyEnumAdapterA.
 */
public class EmptyPayloadOne implements Serializable {
}
