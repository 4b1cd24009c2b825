package mediamodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterD.
 */
public class EmptyPayloadD implements Serializable {
}
