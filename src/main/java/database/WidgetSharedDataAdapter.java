package database;

import app.serialization.provider.JsonUtils2;
import app.ui.NamespacedKey;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores a widget's shared-data keys by namespace as JSON text in the sharedData column.
 */
public class WidgetSharedDataAdapter implements ColumnAdapter<HashMap<String, NamespacedKey>, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    /**
     * Accepts any map: a HashMap is encoded as is, another map is copied first, and null gives null.
     */
    public String encodeGenericMap(Map<String, NamespacedKey> value) {
        if (value == null) return null;
        return encode(value instanceof HashMap ? (HashMap<String, NamespacedKey>) value : new HashMap<>(value));
    }

    @Override
    public HashMap<String, NamespacedKey> decode(String databaseValue) {
        return serializer.deserializeWidgetSharedData(databaseValue);
    }

    @Override
    public String encode(HashMap<String, NamespacedKey> value) {
        return serializer.serializeWidgetSharedData(value);
    }
}
