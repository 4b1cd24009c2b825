package app.model4;

import java.io.Serializable;

/**
 * Value the ProductDetailsData, ProductDetailsTypeAdapter adapters carry under one of its keys.
 */
public class SwatchVariantButton implements Serializable {
}
