/*
 * Converts ImageValue to and from JSON by hand with Gson's streaming reader and writer, without
 * reflection. read accepts only a JSON object or null, matches the "value" and "imageUrl" keys in
 * any order and skips the rest. write names both keys in a fixed order. The key strings repeat the
 * SerializedName annotations on ImageValue, so renaming one side means changing the other.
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

public final class ImageValueTypeAdapter extends TypeAdapter<ImageValue> {
    public static final TypeToken<ImageValue> imageValueToken = TypeToken.get(ImageValue.class);

    /**
     * The Gson context is not consulted because both fields are plain strings handled by Gson's
     * built-in string adapter.
     */
    public ImageValueTypeAdapter(Gson context) {
    }

    @Override
    public ImageValue read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        // Any other token, such as a string or an array, is consumed whole and yields null rather
        // than an error, so the caller's reader stays aligned on the next value.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ImageValue result = new ImageValue();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "imageUrl":
                    // Gson's string adapter turns a JSON null into null and reads numbers and
                    // booleans as their text; a repeated key overwrites the earlier value.
                    result.imageUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "value":
                    result.value = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ImageValue instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("value");
        String value = instance.value;
        // A null field is passed to the writer as JSON null, though the writer's own null setting
        // may still leave the pair out.
        if (value != null) {
            TypeAdapters.STRING.write(writer, value);
        } else {
            writer.nullValue();
        }
        writer.name("imageUrl");
        String imageUrl = instance.imageUrl;
        if (imageUrl != null) {
            TypeAdapters.STRING.write(writer, imageUrl);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
