package com.flipkart.rome.datatypes.response.common;

import com.google.gson.reflect.TypeToken;
import core.ViewType;
import view.ViewType;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class ViewTypeAdapters {

    public static final TypeToken<ViewType> viewType = TypeToken.get(ViewType.class);
    public static final TypeToken<ViewType> typeToken = TypeToken.get(ViewType.class);

    private ViewTypeAdapters() {
    }
}
