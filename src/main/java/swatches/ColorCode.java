package swatches;

import java.io.Serializable;

/**
 * Value the SwatchAdapter adapter carries under one of its keys.
 */
public class ColorCode implements Serializable {
}
