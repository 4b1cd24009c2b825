package app.model.product3;

import java.io.Serializable;

/**
 * Model read and written by EmptyLocationAdapter.
 */
public class EmptyLocation implements Serializable {
}
