package types;

import java.io.Serializable;

/**
 * Model read and written by OpaqueObjectTypeAdapter.
 */
public class ReviewEmptyTypeC implements Serializable {
}
