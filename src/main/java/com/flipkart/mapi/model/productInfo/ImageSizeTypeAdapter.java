/*
 * Converts ImageSize to and from a JSON object with the string members height, width and quality.
 * Reading fills a new ImageSize from whichever of those keys appear and skips the rest. Writing
 * emits all three keys, in that order, on every call.
 */
package com.flipkart.mapi.model.productInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.catalog.ImageSize;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ImageSizeTypeAdapter extends TypeAdapter<ImageSize> {

    static {
        // The type token is resolved on class load but not kept.
        TypeToken.get(ImageSize.class);
    }

    /**
     * The Gson context is not used, because every member needs only the built-in string adapter.
     */
    public ImageSizeTypeAdapter(Gson context) {
    }

    @Override
    public ImageSize read(JsonReader reader) throws IOException {
        final JsonToken first = reader.peek();
        if (JsonToken.NULL == first) {
            reader.nextNull();
            return null;
        }
        // A value that is neither null nor an object is skipped and treated as null, so one
        // malformed entry does not stop the surrounding parse.
        if (JsonToken.BEGIN_OBJECT != first) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final ImageSize result = new ImageSize();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "height":
                    // Gson's string adapter also accepts numbers and booleans as text, so
                    // "height": 400 is stored as "400".
                    result.height = TypeAdapters.STRING.read(reader);
                    break;
                case "width":
                    result.width = TypeAdapters.STRING.read(reader);
                    break;
                case "quality":
                    result.quality = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Unknown members are skipped whole, including nested objects and arrays.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ImageSize instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // A null field still produces its key with a JSON null, so the output always has exactly
        // these three members.
        writer.name("height");
        {
            final String property = instance.height;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.name("width");
        {
            final String property = instance.width;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.name("quality");
        {
            final String property = instance.quality;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.endObject();
    }
}
