package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class FreebieTypeAdapters {

    public static final TypeToken<ProductImageData> typeToken = TypeToken.get(ProductImageData.class);

    private FreebieTypeAdapters() {
    }
}
