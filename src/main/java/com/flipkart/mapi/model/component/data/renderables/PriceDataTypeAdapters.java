package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class PriceDataTypeAdapters {

    public static final TypeToken<PriceData> pricingToken = TypeToken.get(PriceData.class);

    private PriceDataTypeAdapters() {
    }
}
