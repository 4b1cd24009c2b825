/*
 * Reads and writes ImageFailureValue objects as JSON with Gson, handing the nested image to the
 * ImageComponent adapter the constructor takes from the Gson instance. read fills a new object
 * from the known keys and skips the rest; both read and write demand a non-null type and
 * failureReason.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import app.ui.ImageFailureValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class ImageFailureValueAdapter extends TypeAdapter<ImageFailureValue> {

    public static final TypeToken<ImageFailureValue> imageFailureTypeToken = TypeToken.get(ImageFailureValue.class);
    private final TypeAdapter<ImageComponent> imageAdapter;


    public ImageFailureValueAdapter(Gson context) {
            // Resolved through ImageValueAdapter's public token, so the image is parsed by
            // whatever adapter Gson returns for ImageComponent.
            imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    /**
     * Null input returns null and a non-object token is skipped and returns null. The required
     * fields are checked only after endObject, type before failureReason, so input lacking both
     * reports the type error.
     */
    @Override
    public ImageFailureValue read(JsonReader reader) throws IOException {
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
        ImageFailureValue instance = new ImageFailureValue();

    while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key) {
        case "failureReason":
            instance.failureReason = TypeAdapters.STRING.read(reader);
            break;
        case "type":
            instance.type = TypeAdapters.STRING.read(reader);
            break;
        case "image":
            instance.image = imageAdapter.read(reader);
            break;
        case "title":
            instance.title = TypeAdapters.STRING.read(reader);
            break;
        default:
            reader.skipValue();
        }
    }
        reader.endObject();
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        if (null == instance.failureReason) {
            throw new IOException("failureReason cannot be null");
        }
        return instance;
    }

    /**
     * Fields go out as type, image, title, failureReason; a missing failureReason is detected only
     * after the first three have been written, leaving a partial object in the writer. A null
     * image or title is emitted as JSON null.
     */
    @Override
    public void write(JsonWriter writer, ImageFailureValue instance) throws IOException {
        if(null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if(null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("image");
        if(null != instance.image) {
            imageAdapter.write(writer, instance.image);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if(null != instance.title) {
            TypeAdapters.STRING.write(writer, instance.title);
        } else {
            writer.nullValue();
        }
        writer.name("failureReason");
        if(null != instance.failureReason) {
            TypeAdapters.STRING.write(writer, instance.failureReason);
        } else {
            throw new IOException("failureReason cannot be null");
        }
        writer.endObject();
    }
}
