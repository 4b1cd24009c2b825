package com.flipkart.rome.datatypes.product;

import com.flipkart.mapi.model.component.data.renderables.Availability;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class ProductAvailabilityAdapters {

    public static final TypeToken<Availability> typeToken = TypeToken.get(Availability.class);

    private ProductAvailabilityAdapters() {
    }
}
