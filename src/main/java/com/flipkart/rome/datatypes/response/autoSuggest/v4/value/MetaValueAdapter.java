/*
 * Converts MetaValue to and from a JSON object that holds a required type string and an optional
 * metaData map. Reading collects the two known keys in any order, skips the rest and then rejects
 * a null type. Writing emits type first and then metaData.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.value;

import values.MetaValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class MetaValueAdapter extends TypeAdapter<MetaValue> {

    private static final TypeToken TYPE_TOKEN = TypeToken.get(MetaValue.class);
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaAdapter;

    /**
     * The metaData map uses TypeAdapters.STRING for keys and the context's Object adapter for values.
     */
    public MetaValueAdapter(final Gson context) {
        // This is assigned first because the map adapter built on the next line takes this field
        // as its value adapter.
        this.objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        this.metaAdapter = new adapters.CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, this.objectAdapter,
            new adapters.CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public MetaValue read(final JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // Input that is not an object, for example true, is skipped and gives null without any
        // check on type.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final MetaValue tmpResult = new MetaValue();
        while (jsonReader.hasNext()) {
            final String jsonName = jsonReader.nextName();
            switch (jsonName) {
                case "type":
                    // A JSON null here leaves type null, which the check after the loop rejects. A
                    // number such as 3 is stored as "3".
                    tmpResult.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "metaData":
                    tmpResult.metaData = this.metaAdapter.read(jsonReader);
                    break;
                default:
                    // Unknown keys are skipped. A repeated key keeps its last value.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        final MetaValue result = tmpResult;
        if (result.type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final MetaValue value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        final String type = value.type;
        // The name "type" has already been written when this throws, so nothing after it reaches
        // the output.
        if (type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, type);
        jsonWriter.name("metaData");
        final Map metaData = value.metaData;
        // A null metaData is written as JSON null, which a JsonWriter with serializeNulls off
        // leaves out along with its key.
        if (metaData != null) {
            this.metaAdapter.write(jsonWriter, metaData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
