/*
 * Stores a String-to-NavigationData HashMap as JSON text in a SQLDelight column, and lets callers
 * that hold any Map reuse the same encoding.
 */
package app.cache.converters;

import app.cart.model.NavigationData;
import app.serialization.provider.JsonUtils2;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.HashMap;
import java.util.Map;

public class EventPageMapConverter implements ColumnAdapter<HashMap<String, NavigationData>, String> {

    private Serializer serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext());

    public String encodeGenericMap(Map<String, NavigationData> value) {
        // A HashMap is used as is, any other Map is copied into a new HashMap, and null gives null
        // without calling the serializer; for example, a two-entry TreeMap becomes a two-entry
        // HashMap before encoding.
        HashMap<String, NavigationData> hashMapVal = value instanceof HashMap ? (HashMap<String, NavigationData>) value : value == null ? null
                : new HashMap<>(value);
        return hashMapVal == null ? null : encode(hashMapVal);
    }

    @Override
    public HashMap<String, NavigationData> decode(String databaseValue) {
        return serializer.deserializeHashMap$PageEventType$Action(databaseValue);
    }

    @Override
    public String encode(HashMap<String, NavigationData> value) {
        return serializer.serializeEventPageMap(value);
    }
}
