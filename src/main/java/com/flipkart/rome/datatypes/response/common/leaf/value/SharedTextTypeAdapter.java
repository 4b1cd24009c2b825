/*
 * Serializes NewVersionComponentData to and from a JSON object in which only type is required and
 * text, title and sharedText are optional. The nested sharedText value goes through a
 * SharedData<String> adapter that the constructor looks up once from Gson. The string fields use
 * Gson's built-in string adapter. Reading accepts any key order and unknown keys, and writing
 * emits all four keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.NewVersionComponentData;
import app.ui.SharedData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SharedTextTypeAdapter extends TypeAdapter<NewVersionComponentData> {

    public static final TypeToken<NewVersionComponentData> TYPE_TOKEN = TypeToken.get(NewVersionComponentData.class);
    private final TypeAdapter<SharedData<String>> sharedTextAdapter;

    public SharedTextTypeAdapter(Gson context) {
        // getParameterized returns a wildcard token, so it is cast to the SharedData<String> token
        // to get an adapter typed for that generic type.
        sharedTextAdapter = context.getAdapter((TypeToken<SharedData<String>>) TypeToken.getParameterized(SharedData.class, String.class));
    }

    @Override
    @SuppressWarnings("all")
    public NewVersionComponentData read(JsonReader reader) throws IOException {
        // JSON null maps to null. Other non-object tokens are skipped and also map to null.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            // This object does not match its respective mapping object type
            return null;
        }

        reader.beginObject();

        NewVersionComponentData data = new NewVersionComponentData();

        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "sharedText":
                    data.sharedText = sharedTextAdapter.read(reader);
                    break;
                case "text":
                    data.text = TypeAdapters.STRING.read(reader);
                    break;
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    data.title = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // type is checked after endObject, so {"text":"a"} is fully consumed and then rejected. A
        // type given as JSON null is rejected the same way, because the string adapter reads it as
        // null.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter writer, NewVersionComponentData data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Keys are written as type, text, title, sharedText. A null type throws after its name is
        // already written, and each absent optional field is written as JSON null.
        writer.name("type");
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, data.type);

        writer.name("text");
        if (data.text != null) {
            TypeAdapters.STRING.write(writer, data.text);
        } else {
            writer.nullValue();
        }

        writer.name("title");
        if (data.title != null) {
            TypeAdapters.STRING.write(writer, data.title);
        } else {
            writer.nullValue();
        }

        writer.name("sharedText");
        if (data.sharedText != null) {
            sharedTextAdapter.write(writer, data.sharedText);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
