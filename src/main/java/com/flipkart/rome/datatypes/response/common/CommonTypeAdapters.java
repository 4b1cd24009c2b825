package com.flipkart.rome.datatypes.response.common;

import com.google.gson.reflect.TypeToken;
import widget.PredictiveSearchItem;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class CommonTypeAdapters {

    public static final TypeToken<PredictiveSearchItem> predictiveSearchItemAdapter = TypeToken.get(PredictiveSearchItem.class);

    private CommonTypeAdapters() {
    }
}
