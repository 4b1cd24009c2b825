/*
 * Stores a Widget model as JSON text in a SQLDelight column; decode calls a dedicated deserializer
 * without catching exceptions, so parse errors reach the caller.
 */
package app.cache.converters;

import app.model8.Widget;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class WidgetModelConverter implements ColumnAdapter<Widget, String> {
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    @Override
    public Widget decode(String databaseValue) {
        return serializer.deserializeWidgetModel(databaseValue);
    }

    @Override
    public String encode(Widget value) {
        return serializer.serialize(value);
    }
}
