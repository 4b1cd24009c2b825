package mediamodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterB.
 */
public class EmptyPayloadB implements Serializable {
}
