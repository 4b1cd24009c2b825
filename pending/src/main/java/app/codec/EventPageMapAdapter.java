package app.codec;

import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.squareup.sqldelight.ColumnAdapter;

import java.util.HashMap;
import java.util.Map;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import com.flipkart.shopsy.gson.SerializerProvider;

public class EventPageMapAdapter implements ColumnAdapter<HashMap<String, RenderableAction>, String> {
    private Serializer serializer;

    public EventPageMapAdapter() {
        serializer = SerializerProvider.getSerializer(FlipkartApplication.getAppContext());
    }

    /**
     * Nothing is caught here, so deserialization errors reach the caller.
     */
    @Override
    public HashMap<String, RenderableAction> decode(String eventPageMapStr) {
        HashMap<String,RenderableAction>
                eventPageMap = serializer.deserializeHashMap$PageEventType$Action(eventPageMapStr);
        return eventPageMap;
    }

    /**
     * Accepts any Map. A HashMap is used as is, any other map is copied into one, and null input
     * returns null.
     */
    public String encodeGenericMap(Map<String, RenderableAction> eventPageMap) {
        HashMap<String, RenderableAction> eventPageMapObject = null;
        if (eventPageMap instanceof HashMap) {
            eventPageMapObject = (HashMap<String, RenderableAction>) eventPageMap;
        } else if (eventPageMap != null) {
            eventPageMapObject = new HashMap<>(eventPageMap);
        }

        if (eventPageMapObject != null) {
            return encode(eventPageMapObject);
        }

        return null;
    }

    @Override
    public String encode(HashMap<String, RenderableAction> eventPageMap) {
        return serializer.serializeEventPageMap(eventPageMap);
    }

}
