/*
 * Stores a WidgetStyle in a SQLDelight text column through the Serializer from the application
 * context.
 */
package app.codec;

import com.google.gson.JsonSyntaxException;

import app.widget7.WidgetStyle;
import app.log.Logger2;
import com.flipkart.shopsy.gson.SerializerProvider;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter that stores a WidgetStyle as serialized text.
 */
public class WidgetLayoutAdapter implements ColumnAdapter<WidgetStyle, String> {
    private Serializer serializer;

    public WidgetLayoutAdapter() {
        // The serializer is looked up once per instance, so the application context must be
        // available before the adapter is created.
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public WidgetStyle decode(String widgetLayoutStr) {
        WidgetStyle widgetLayout;

        // A JsonSyntaxException is logged and turned into null instead of failing the read. Other
        // exceptions are left to the caller.
        try {
            widgetLayout = serializer.deserializeWidgetLayout(widgetLayoutStr);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
            return null;
        }

        return widgetLayout;
    }

    @Override
    public String encode(WidgetStyle actionLogs) {
        return serializer.serialize(actionLogs);
    }
}
