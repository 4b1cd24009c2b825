package offers;

import java.io.Serializable;

/**
 * Value the ProductDetailsAdapter, ProductInfoTypeAdapter2 adapters carry under one of its keys.
 */
public class OfferTagPlaceholder implements Serializable {
}
