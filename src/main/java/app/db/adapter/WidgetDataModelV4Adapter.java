/*
 * Column adapter that stores a ResponseDataEvent as a JSON string with the shared serializer.
 */
package app.db.adapter;

import app.event.ResponseDataEvent;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

public class WidgetDataModelV4Adapter implements ColumnAdapter<ResponseDataEvent, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    /**
     * Nothing is caught here, so any exception from the serializer reaches the caller.
     */
    @Override public ResponseDataEvent decode(String databaseValue) {
        return serializer.deserializeWidgetDataModelV4(databaseValue);
    }

    @Override public String encode(ResponseDataEvent value) {
        return serializer.serialize(value);
    }
}
