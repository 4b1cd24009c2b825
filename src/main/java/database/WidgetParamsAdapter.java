/*
 * Column adapter that stores a widget's params, of any type, as JSON text, converted by the app's
 * Serializer.
 */
package database;

import android.text.TextUtils;

import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Stores a widget's free-form params as JSON text in the widget_params column.
 */
public class WidgetParamsAdapter implements ColumnAdapter<Object, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public Object decode(String databaseValue) {
        // Null or empty text decodes to null; any other text goes to the serializer's
        // widget-params parser.
        return TextUtils.isEmpty(databaseValue) ? null : serializer.deserializeWidgetParamsObject(databaseValue);
    }

    @Override
    public String encode(Object value) {
        return serializer.serialize(value);
    }
}
