/*
 * Reads and writes ImageSize as a JSON object with integer width and height keys. A null token
 * gives null, a non-object value is skipped and also gives null, and unknown keys are ignored.
 * Writing always emits both keys.
 */
package com.flipkart.android.configmodel.image;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import image.ImageSize;

public final class ImageSizeTypeAdapter extends TypeAdapter<ImageSize> {

    public static final TypeToken<ImageSize> typeToken = TypeToken.get(ImageSize.class);

    /**
     * The Gson argument is unused; the adapter keeps no state.
     */
    public ImageSizeTypeAdapter(Gson gsonContext) {
    }

    @Override
    public ImageSize read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
        } else {
            reader.beginObject();
            // A key missing from the JSON keeps ImageSize's default, so {"width": 300} sets width
            // to 300 and leaves height untouched.
            ImageSize instance = new ImageSize();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "width":
                        instance.width = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.width);
                        break;
                    case "height":
                        instance.height = CommonAdapters.PrimitiveIntAdapter.read(reader, instance.height);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return instance;
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, ImageSize value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Height is written before width; read matches keys by name, so this order does not affect
        // reading back.
        writer.name("height");
        writer.value(value.height);
        writer.name("width");
        writer.value(value.width);
        writer.endObject();
    }
}
