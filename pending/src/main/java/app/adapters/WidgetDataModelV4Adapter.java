/*
 * Stores a ResponseDataEvent as one string column, using a Serializer fetched from the application
 * context at construction.
 */
package app.adapters;

import app.event.ResponseDataEvent;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;
import com.flipkart.shopsy.gson.SerializerProvider;

/**
 * Decode catches nothing, so parse failures surface to whoever called decode.
 */
public class WidgetDataModelV4Adapter implements ColumnAdapter<ResponseDataEvent, String> {

    private Serializer serializer;

    public WidgetDataModelV4Adapter() {
        this.serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    @Override
    public ResponseDataEvent decode(String data) {
        // No empty-text check is made, so null or empty column text goes straight to the V4
        // deserializer.
        return serializer.deserializeWidgetDataModelV4(data);
    }

    @Override
    public String encode(ResponseDataEvent widgetDataModel) {
        // Writing uses the generic serialize rather than a V4-specific method.
        return serializer.serialize(widgetDataModel);
    }
}
