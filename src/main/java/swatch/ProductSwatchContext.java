package swatch;

import java.io.Serializable;

/**
 * Value the ProductSwatchContextsAdapter adapter carries under one of its keys.
 */
public class ProductSwatchContext implements Serializable {
}
