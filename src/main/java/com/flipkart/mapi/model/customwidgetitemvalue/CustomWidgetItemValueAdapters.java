package com.flipkart.mapi.model.customwidgetitemvalue;

import com.google.gson.reflect.TypeToken;
import tracking.WidgetTracking;

/**
 * Type tokens through which the adapters of this package ask Gson for the adapters of their
 * nested values.
 */
public final class CustomWidgetItemValueAdapters {

    public static final TypeToken<WidgetTracking> TRACKING = TypeToken.get(WidgetTracking.class);
    public static final TypeToken<WidgetTracking> typeToken = TypeToken.get(WidgetTracking.class);
    public static final TypeToken<WidgetTracking> WIDGET_TRACKING = TypeToken.get(WidgetTracking.class);

    private CustomWidgetItemValueAdapters() {
    }
}
