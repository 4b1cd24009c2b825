/*
 * Converts TabLeafValue to and from JSON for Gson. All five of its fields are strings handled by
 * the built-in STRING adapter, so no nested adapters are needed. read accepts keys in any order,
 * skips unknown ones, and rejects an object with no type. write emits type first, followed by
 * displayText, startTime, endTime and tabKey, writing JSON null for each absent optional field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import ui.TabLeafValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TabLeafValueTypeAdapter extends TypeAdapter<TabLeafValue> {
    private static final TypeToken<TabLeafValue> TYPE_TOKEN = TypeToken.get(TabLeafValue.class);

    /**
     * Nothing is taken from the Gson context, because every field uses TypeAdapters.STRING
     * directly.
     */
    public TabLeafValueTypeAdapter(Gson context) {
    }

    @Override
    public TabLeafValue read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and returns null. Any other non-object value is skipped whole
        // and returns null.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        TabLeafValue value = new TabLeafValue();
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            // Each case's continue resumes the loop, so skipValue handles only unknown keys. A
            // repeated key keeps its last value.
            switch (name){
                case "displayText": {
                    value.displayText = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "tabKey": {
                    value.tabKey = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "startTime": {
                    // startTime and endTime are kept as text and never parsed here. STRING also
                    // turns a JSON number into its text, so "startTime": 1700 gives "1700".
                    value.startTime = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "endTime": {
                    value.endTime = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "type": {
                    value.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }

            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();

        // The check runs after endObject. A missing "type" key and "type": null both throw.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        return value;
    }

    @Override
    public void write(JsonWriter jsonWriter, TabLeafValue value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // The "type" name is already written when this throws, so the writer is left holding an
        // unfinished object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, value.type);

        // Optional fields are written in a fixed order that differs from the read order, and each
        // key appears even when its value is null.
        jsonWriter.name("displayText");
        if (value.displayText != null) {
            TypeAdapters.STRING.write(jsonWriter, value.displayText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("startTime");
        if (value.startTime != null) {
            TypeAdapters.STRING.write(jsonWriter, value.startTime);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("endTime");
        if (value.endTime != null) {
            TypeAdapters.STRING.write(jsonWriter, value.endTime);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("tabKey");
        if (value.tabKey != null) {
            TypeAdapters.STRING.write(jsonWriter, value.tabKey);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
