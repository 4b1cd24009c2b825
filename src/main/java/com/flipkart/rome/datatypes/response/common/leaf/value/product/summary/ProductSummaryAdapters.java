package com.flipkart.rome.datatypes.response.common.leaf.value.product.summary;

import offer.OfferSummaryGroup;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of other packages ask Gson for the adapter of OfferSummaryGroup.
 */
public final class ProductSummaryAdapters {

    public static final TypeToken<OfferSummaryGroup> OFFER_SUMMARY_GROUP = TypeToken.get(OfferSummaryGroup.class);

    private ProductSummaryAdapters() {
    }
}
