/*
 * Converts FailureLeafValue objects to and from JSON for Gson. The image field is delegated to the
 * Page adapter that Gson returns for ImageTypeAdapter.typeToken. type and failureReason are
 * required on both read and write; title and image are optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.FailureLeafValue;
import app.model4.Page;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FailureValueAdapter extends TypeAdapter<FailureLeafValue> {
    /**
     * Public token for FailureLeafValue; nothing in this class reads it.
     */
    public static final TypeToken<FailureLeafValue> TYPE_TOKEN = TypeToken.get(FailureLeafValue.class);
    private final TypeAdapter<Page> imageAdapter;

    public FailureValueAdapter(Gson gson) {
        // The adapter is fetched once, so read and write reuse the same Page adapter instead of
        // asking Gson on each call.
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    /**
     * A JSON null or any non-object token is consumed and yields null. Keys can arrive in any
     * order, and unknown ones are skipped.
     */
    @Override
    public FailureLeafValue read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        FailureLeafValue instance = new FailureLeafValue();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(jsonReader);
                    break;

                case "title":
                    instance.title = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "image":
                    instance.image = this.imageAdapter.read(jsonReader);
                    break;
                case "failureReason":
                    instance.failureReason = TypeAdapters.STRING.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Both required checks run after endObject, so the reader is already past the object when
        // one throws. For {"type":"error","title":"Oops"}, type passes and the failureReason check
        // throws.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.failureReason == null) {
            throw new IOException("failureReason cannot be null");
        }
        return instance;
    }

    /**
     * Writes the keys in the order type, image, title, failureReason. Unset optional fields go
     * through nullValue, which drops the key as well when the writer does not serialize nulls.
     */
    @Override
    public void write(JsonWriter jsonWriter, FailureLeafValue val) throws IOException {
        if (val == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (val.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.type);
        jsonWriter.name("image");
        if (val.image != null) {
            this.imageAdapter.write(jsonWriter, val.image);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("title");
        if (val.title != null) {
            TypeAdapters.STRING.write(jsonWriter, val.title);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("failureReason");
        if (val.failureReason == null) {
            throw new IOException("failureReason cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.failureReason);
        jsonWriter.endObject();
    }
}
