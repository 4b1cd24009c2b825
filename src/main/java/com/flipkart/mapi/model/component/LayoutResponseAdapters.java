package com.flipkart.mapi.model.component;

import com.flipkart.mapi.model.component.LayoutResponseData;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class LayoutResponseAdapters {

    public static final TypeToken<LayoutResponseData> layoutResponseType = TypeToken.get(LayoutResponseData.class);

    private LayoutResponseAdapters() {
    }
}
