package app.codec;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.HashMap;
import java.util.Map;

import app.event.WidgetAction;

import app.serialization.SerializerProvider;

public class EventPageMapAdapter implements ColumnAdapter<HashMap<String, WidgetAction>, String> {
    private Serializer serializer;

    public EventPageMapAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * Nothing is caught here, so deserialization errors reach the caller.
     */
    @Override
    public HashMap<String, WidgetAction> decode(String eventPageMapStr) {
        HashMap<String,WidgetAction>
                eventPageMap = serializer.deserializeHashMap$PageEventType$Action(eventPageMapStr);
        return eventPageMap;
    }

    /**
     * Accepts any Map. A HashMap is used as is, any other map is copied into one, and null input
     * returns null.
     */
    public String encodeGenericMap(Map<String, WidgetAction> eventPageMap) {
        HashMap<String, WidgetAction> eventPageMapObject = null;
        if (eventPageMap instanceof HashMap) {
            eventPageMapObject = (HashMap<String, WidgetAction>) eventPageMap;
        } else if (eventPageMap != null) {
            eventPageMapObject = new HashMap<>(eventPageMap);
        }

        if (eventPageMapObject != null) {
            return encode(eventPageMapObject);
        }

        return null;
    }

    @Override
    public String encode(HashMap<String, WidgetAction> eventPageMap) {
        return serializer.serializeEventPageMap(eventPageMap);
    }

}
