/*
 * Converts AvailabilityData to and from a JSON object that holds a type string and an available
 * flag, using Gson's streaming reader and writer directly. read returns null for JSON null or any
 * non-object value, skips unknown keys and rejects an object with no type. write emits both keys
 * and refuses data whose type is null, so both directions keep the same rule.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;

import java.io.IOException;

/** Type Adapter for Serializing/Deserializing AvailabilityData objects */
public final class TypeAndAvailabilityTypeAdapter extends TypeAdapter<AvailabilityData> {
    private static final TypeToken<AvailabilityData> typeToken = TypeToken.get(AvailabilityData.class);

    /**
     * The Gson argument is not used because no nested adapters are needed.
     */
    public TypeAndAvailabilityTypeAdapter(Gson gson) {
    }

    @Override
    public AvailabilityData read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        AvailabilityData data = new AvailabilityData();
        // A later duplicate key overwrites the earlier value; e.g. {"type":"a","type":"b"} yields
        // type b.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "available":
                    data.available = GsonAdapters.BooleanAdapter.readBoolean(reader, data.available);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The type check runs after endObject, so the whole object has been consumed when the
        // IOException is thrown.
        if (data.type == null) throw new IOException("type cannot be null");

        return data;
    }

    @Override
    public void write(JsonWriter writer, AvailabilityData data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (data.type != null) TypeAdapters.STRING.write(writer, data.type);
        else throw new IOException("type cannot be null");
        writer.name("available");
        // available is written as a plain JSON value with no null branch.
        writer.value(data.available);
        writer.endObject();
    }
}
