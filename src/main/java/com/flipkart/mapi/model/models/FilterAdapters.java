package com.flipkart.mapi.model.models;

import app.page.model.Filter;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class FilterAdapters {

    public static final TypeToken<Filter> FILTER = TypeToken.get(Filter.class);

    private FilterAdapters() {
    }
}
