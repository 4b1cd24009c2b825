package app.model4;

import java.io.Serializable;

/**
 * Model read and written by SwatchPlaceholderTypeAdapter.
 */
public class SwatchEntry implements Serializable {
}
