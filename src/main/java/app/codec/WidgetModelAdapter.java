/*
 * Stores a Widget in a SQLDelight text column through the Serializer obtained from the application
 * context.
 */
package app.codec;

import com.flipkart.shopsy.gson.SerializerProvider;
import app.model8.Widget;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

/**
 * Column adapter that stores a Widget as serialized text.
 */
public class WidgetModelAdapter implements ColumnAdapter<Widget, String> {
    private Serializer serializer;

    public WidgetModelAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public Widget decode(String _value) {
        return serializer.deserializeWidgetModel(_value);
    }

    @Override
    public String encode(Widget _object) {
        return serializer.serialize(_object);
    }
}
