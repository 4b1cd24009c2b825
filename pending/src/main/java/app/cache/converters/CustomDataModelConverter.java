/*
 * Converts a WidgetItemsEvent to and from JSON text for a SQLDelight column through a Serializer
 * from the application context, and also offers a separate v3-to-v4 encoding outside the column
 * pair.
 */
package app.cache.converters;

import app.event.WidgetItemsEvent;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.io.IOException;

public class CustomDataModelConverter implements ColumnAdapter<WidgetItemsEvent,String> {
    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    /**
     * Unlike encode, this is declared to throw IOException, so callers must handle it.
     */
    public String encodeV3ToV4(WidgetItemsEvent widgetItemsEvent)  throws IOException {
        return serializer.serilizeV3toV4(widgetItemsEvent);
    }

    @Override
    public WidgetItemsEvent decode(String databaseValue) {
        // No exception is caught here, so a parse error reaches the caller of decode.
        return serializer.deserializeCustomDataModel(databaseValue);
    }

    @Override
    public String encode(WidgetItemsEvent value) {
        return serializer.serialize(value);
    }
}
