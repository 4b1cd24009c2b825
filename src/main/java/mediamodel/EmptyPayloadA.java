package mediamodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterA.
 */
public class EmptyPayloadA implements Serializable {
}
