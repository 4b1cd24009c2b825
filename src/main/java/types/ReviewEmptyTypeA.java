package types;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectTypeAdapter.
 */
public class ReviewEmptyTypeA implements Serializable {
}
