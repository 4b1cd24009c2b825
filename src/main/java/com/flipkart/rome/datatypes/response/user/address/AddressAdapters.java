package com.flipkart.rome.datatypes.response.user.address;

import app.model.offer.OfferItem;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class AddressAdapters {

    public static final TypeToken<OfferItem> offerItemTypeToken = TypeToken.get(OfferItem.class);

    private AddressAdapters() {
    }
}
