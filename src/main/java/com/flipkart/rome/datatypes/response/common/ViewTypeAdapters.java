package com.flipkart.rome.datatypes.response.common;

import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class ViewTypeAdapters {

    public static final TypeToken<view.ViewType> viewType = TypeToken.get(view.ViewType.class);
    public static final TypeToken<core.ViewType> typeToken = TypeToken.get(core.ViewType.class);

    private ViewTypeAdapters() {
    }
}
