/*
 * Converts a HashMap of String keys to NavigationData into text and back for a database column,
 * using a Serializer taken from SerializerProvider with the application context when the adapter
 * is built. encode calls serializeEventPageMap directly, encodeGenericMap turns any Map into a
 * HashMap and then calls encode, and decode parses text with
 * deserializeHashMap$PageEventType$Action.
 */
package app.codec;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.HashMap;
import java.util.Map;

import app.cart.model.NavigationData;

import com.flipkart.shopsy.gson.SerializerProvider;

public class EventPageMapAdapter implements ColumnAdapter<HashMap<String, NavigationData>, String> {
    private Serializer serializer;

    public EventPageMapAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * Nothing is caught here, so deserialization errors reach the caller.
     */
    @Override
    public HashMap<String, NavigationData> decode(String eventPageMapStr) {
        HashMap<String,NavigationData>
                eventPageMap = serializer.deserializeHashMap$PageEventType$Action(eventPageMapStr);
        return eventPageMap;
    }

    /**
     * Accepts any Map. A HashMap is used as is, any other map is copied into one, and null input
     * returns null.
     */
    public String encodeGenericMap(Map<String, NavigationData> eventPageMap) {
        HashMap<String, NavigationData> eventPageMapObject = null;
        if (eventPageMap instanceof HashMap) {
            // The unchecked cast cannot fail at runtime because generics are erased, so the key
            // and value types are not checked here.
            eventPageMapObject = (HashMap<String, NavigationData>) eventPageMap;
        } else if (eventPageMap != null) {
            // The copy is shallow, so the NavigationData values are shared with the caller's map.
            eventPageMapObject = new HashMap<>(eventPageMap);
        }

        if (eventPageMapObject != null) {
            return encode(eventPageMapObject);
        }

        return null;
    }

    @Override
    public String encode(HashMap<String, NavigationData> eventPageMap) {
        return serializer.serializeEventPageMap(eventPageMap);
    }

}
