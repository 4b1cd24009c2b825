/*
 * SQLDelight column adapter that turns a footer value into JSON text for storage and back, through
 * the app's shared Serializer.
 */
package database;

import android.text.TextUtils;

import app.serialization.provider.JsonUtils2;
import app.ui.FooterWidgetModel;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import wrapper.ValueWrapper;

/**
 * Stores a widget's footer as JSON text in the widget_footer column.
 */
public class WidgetFooterAdapter implements ColumnAdapter<ValueWrapper<FooterWidgetModel>, String> {

    /**
     * Obtained from the application context when the adapter is constructed.
     */
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public ValueWrapper<FooterWidgetModel> decode(String databaseValue) {
        // A null or empty column decodes to null without calling the serializer.
        return TextUtils.isEmpty(databaseValue) ? null : serializer.deserializeRenderable$FooterValue(databaseValue);
    }

    @Override
    public String encode(ValueWrapper<FooterWidgetModel> value) {
        return serializer.serializeWidgetItemFooterValue(value);
    }
}
