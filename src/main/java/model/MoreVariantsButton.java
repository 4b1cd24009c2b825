package model;

import java.io.Serializable;

/**
 * Value the VariantSwatchesTypeAdapter adapter carries under one of its keys.
 */
public class MoreVariantsButton implements Serializable {
}
