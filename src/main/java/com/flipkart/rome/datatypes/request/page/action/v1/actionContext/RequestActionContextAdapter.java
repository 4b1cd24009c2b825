/*
 * Converts RequestActionContext to and from a JSON object with a string type, a map of request
 * context values and an optional notification preference string. The constructor builds a map
 * adapter from CommonAdapters.MapAdapter and MapConstructor, with string keys and Gson's adapter
 * for Object as the value adapter. Both read and write route requestContext through that map
 * adapter. type and requestContext are mandatory in both directions.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.actionContext;

import action.RequestActionContext;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class RequestActionContextAdapter extends TypeAdapter<RequestActionContext> {
    public static final TypeToken<RequestActionContext> typeToken = TypeToken.get(RequestActionContext.class);
    /**
     * Gson's adapter for Object, used only as the map's value adapter and never called directly
     * here.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> mapAdapter;

    public RequestActionContextAdapter(Gson gson) {
        objectAdapter = gson.getAdapter(TypeToken.get(Object.class));
        // Built directly rather than looked up from Gson, so each instance of this class owns its
        // own map adapter.
        mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public RequestActionContext read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        RequestActionContext instance = new RequestActionContext();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(reader);
                    break;
                case "requestContext":
                    // Whatever the map adapter returns is stored as is; if it is null, the check
                    // after endObject throws.
                    instance.requestContext = mapAdapter.read(reader);
                    break;
                case "notificationPreference":
                    instance.notificationPreference = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // type is checked before requestContext, so an object missing both reports only type.
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        if (null == instance.requestContext) {
            throw new IOException("requestContext cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, RequestActionContext instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("requestContext");
        if (null != instance.requestContext) {
            mapAdapter.write(writer, instance.requestContext);
        } else {
            throw new IOException("requestContext cannot be null");
        }
        // notificationPreference is optional and is written as JSON null when unset.
        writer.name("notificationPreference");
        if (null != instance.notificationPreference) {
            TypeAdapters.STRING.write(writer, instance.notificationPreference);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
