package swatches;

import java.io.Serializable;

/**
 * Model read and written by EmptyObjectAdapter.
 */
public class EmptyObject implements Serializable {
}
