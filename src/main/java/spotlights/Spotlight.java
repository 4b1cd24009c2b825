package spotlights;

import java.io.Serializable;

/**
 * Value the ProductCardData, ProductCardDataAdapter adapters carry under one of its keys.
 */
public class Spotlight implements Serializable {
}
