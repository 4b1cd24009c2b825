package com.flipkart.mapi.model.models;

import app.page.model.WidgetDataRef;
import com.google.gson.reflect.TypeToken;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class WidgetDataRefTokens {

    public static final TypeToken<WidgetDataRef> TYPE_TOKEN = TypeToken.get(WidgetDataRef.class);

    private WidgetDataRefTokens() {
    }
}
