/*
 * Converts ImageWidget objects to and from JSON objects with the keys "type", "image" and
 * "animationColorHexCode" for Gson. Nested images go to the adapter Gson supplies for the image
 * value token. That adapter is fetched once in the constructor and reused by both read and write.
 * Reading accepts keys in any order and ignores unknown ones, while writing emits the three keys
 * in a fixed order. A missing type makes both directions throw an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import app.ui.ImageComponent;
import app.widget5.ImageWidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AnimationAdapter extends TypeAdapter<ImageWidget> {
    /**
     * Resolved through the Gson instance at construction, so it is whatever adapter that instance
     * produces for the image value token.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;

    // The type token is created when the class loads but is not kept.
    static {
        TypeToken.get(ImageWidget.class);
    }

    public AnimationAdapter(Gson context) {
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public ImageWidget read(JsonReader reader) throws IOException {
        final JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        // A non-object value such as a string or array is consumed and read as null rather than
        // failing, so the stream ends up positioned after it.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ImageWidget tempAnimationData = new ImageWidget();

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; for example {"type":"a","type":"b"}
            // yields type "b".
            switch (reader.nextName()) {
                case "type":
                    tempAnimationData.type = TypeAdapters.STRING.read(reader);
                    break;

                case "image":
                    tempAnimationData.image = imageAdapter.read(reader);
                    break;

                case "animationColorHexCode":
                    // The JSON key "animationColorHexCode" is stored in the widget's url field,
                    // and write maps url back to the same key.
                    tempAnimationData.url = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has been consumed before the exception
        // is thrown.
        if (tempAnimationData.type == null) {
            throw new IOException("type cannot be null");
        }
        return tempAnimationData;
    }

    @Override
    public void write(JsonWriter writer, ImageWidget object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = object.type;
        // By the time this throws, the opening brace and the "type" name have already been
        // written.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type);

        writer.name("image");
        ImageComponent image = object.image;
        if (image != null) {
            imageAdapter.write(writer, image);
        } else {
            // Whether this name and null pair appears in the output depends on the writer's
            // null-serialization setting.
            writer.nullValue();
        }

        writer.name("animationColorHexCode");
        String animationColorHexCode = object.url;
        if (animationColorHexCode != null) {
            TypeAdapters.STRING.write(writer, animationColorHexCode);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
