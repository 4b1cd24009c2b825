/*
 * Converts MetaData to and from a JSON object with four mandatory members: contentMeta and
 * trackingContext as string-to-anything maps, subContentMeta as a list of such maps, and
 * widgetActionType as a string. The constructor builds the map adapter on top of Gson's Object
 * adapter, then builds the list adapter on top of that map adapter. A single map adapter instance
 * serves both map members. read fails if any member is still absent once the object is consumed,
 * and write fails at the first null field.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.page2.MetaData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class WidgetRequestTypeAdapter extends TypeAdapter<MetaData> {

    public static final TypeToken<MetaData> typeToken = TypeToken.get(MetaData.class);

    private final TypeAdapter<Object> objectAdapter;

    private final TypeAdapter<Map<String, Object>> contentMetaAdapter;

    private final TypeAdapter<List<Map<String, Object>>> subContentMetaAdapter;

    public WidgetRequestTypeAdapter(Gson context) {
        // Gson's adapter for Object decides how arbitrary map values, such as numbers, nested
        // objects or arrays, are represented.
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        contentMetaAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
        // Order matters here: contentMetaAdapter must exist before it is wrapped as the element
        // adapter of the list.
        subContentMetaAdapter = new CommonAdapters.ListAdapter<>(contentMetaAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public MetaData read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        MetaData event = new MetaData();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                // The JSON names map to differently named fields: contentMeta to attributes,
                // subContentMeta to entries, widgetActionType to label and trackingContext to
                // extras.
                case "contentMeta":
                    event.attributes = contentMetaAdapter.read(jsonReader);
                    break;
                case "subContentMeta":
                    event.entries = subContentMetaAdapter.read(jsonReader);
                    break;
                case "widgetActionType":
                    event.label = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "trackingContext":
                    event.extras = contentMetaAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // The checks run in this order, so the first missing member is the one reported; e.g.
        // {"contentMeta":{},"widgetActionType":"x"} fails on subContentMeta even though
        // trackingContext is missing too.
        if (event.attributes == null) {
            throw new IOException("contentMeta cannot be null");
        }
        if (event.entries == null) {
            throw new IOException("subContentMeta cannot be null");
        }
        if (event.label == null) {
            throw new IOException("widgetActionType cannot be null");
        }
        if (event.extras == null) {
            throw new IOException("trackingContext cannot be null");
        }
        return event;
    }

    @Override
    public void write(JsonWriter jsonWriter, MetaData model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Each name is emitted before its null check, so a throw leaves the writer mid-object with
        // the earlier members already written.
        jsonWriter.name("contentMeta");
        if (model.attributes != null) {
            contentMetaAdapter.write(jsonWriter, model.attributes);
        } else {
            throw new IOException("contentMeta cannot be null");
        }
        jsonWriter.name("subContentMeta");
        if (model.entries != null) {
            subContentMetaAdapter.write(jsonWriter, model.entries);
        } else {
            throw new IOException("subContentMeta cannot be null");
        }
        jsonWriter.name("widgetActionType");
        if (model.label != null) {
            TypeAdapters.STRING.write(jsonWriter, model.label);
        } else {
            throw new IOException("widgetActionType cannot be null");
        }
        jsonWriter.name("trackingContext");
        if (model.extras != null) {
            contentMetaAdapter.write(jsonWriter, model.extras);
        } else {
            throw new IOException("trackingContext cannot be null");
        }
        jsonWriter.endObject();
    }
}
