package mediamodel;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapterC.
 */
public class EmptyPayloadC implements Serializable {
}
