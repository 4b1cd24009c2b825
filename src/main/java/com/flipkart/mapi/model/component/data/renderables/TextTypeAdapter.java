/*
 * Reads and writes TextValue as a JSON object whose single key is "text". read returns null for
 * JSON null or any non-object value. Otherwise it returns a new TextValue with text filled in when
 * present, skipping other keys. For a non-null instance, write opens an object and names the text
 * key, writing JSON null if text is null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextTypeAdapter extends TypeAdapter<TextValue> {
    public static final TypeToken<TextValue> textToken = TypeToken.get(TextValue.class);

    /**
     * A single string field needs no delegate adapters, so the constructor does nothing with the
     * Gson context.
     */
    public TextTypeAdapter(Gson context) {
    }

    @Override
    public TextValue read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TextValue result = new TextValue();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "text":
                    // An object with no "text" key still yields a TextValue with text left unset,
                    // rather than null.
                    result.text = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, TextValue instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("text");
        String text = instance.text;
        if (text != null) {
            TypeAdapters.STRING.write(writer, text);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
