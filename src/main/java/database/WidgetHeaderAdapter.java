/*
 * Column adapter that converts a widget header wrapper to JSON text and back with the Serializer
 * obtained from the application context.
 */
package database;

import android.text.TextUtils;

import app.model4.WidgetHeader;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import wrapper.ValueWrapper;

/**
 * Stores a widget's header as JSON text in the widget_header column.
 */
public class WidgetHeaderAdapter implements ColumnAdapter<ValueWrapper<WidgetHeader>, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public ValueWrapper<WidgetHeader> decode(String databaseValue) {
        // Null or empty text gives null, so a row without a header reads back as null instead of
        // being passed to the serializer.
        return TextUtils.isEmpty(databaseValue) ? null : serializer.deserializeRenderable$HeaderValue(databaseValue);
    }

    @Override
    public String encode(ValueWrapper<WidgetHeader> value) {
        return serializer.serialize(value);
    }
}
