/*
 * Stores a WidgetStyle as JSON text in a SQLDelight column, using a Serializer taken from the
 * application context.
 */
package app.cache.converters;

import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import app.widget7.WidgetStyle;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.gson.JsonSyntaxException;
import com.squareup.sqldelight.ColumnAdapter;

public class WidgetLayoutConverter implements ColumnAdapter<WidgetStyle, String> {
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());
    @Override
    public WidgetStyle decode(String databaseValue) {
        try {
            return serializer.deserializeWidgetLayout(databaseValue);
        } catch (JsonSyntaxException e) {
            Logger2.printStackTrace(e);
        }
        // Malformed JSON is logged and becomes null, so callers must handle a missing style.
        return null;
    }

    @Override
    public String encode(WidgetStyle value) {
        return serializer.serialize(value);
    }
}
