package offer;

import java.io.Serializable;

/**
 * Value the OfferSummaryGroupsTypeAdapter, ProductDetailsData adapters carry under one of its keys.
 */
public class OfferSummaryGroup implements Serializable {
}
