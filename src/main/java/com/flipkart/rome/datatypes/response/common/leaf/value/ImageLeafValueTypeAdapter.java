/*
 * Converts ImageLeafValue to and from JSON for Gson. It holds three fields: a required type
 * string, an image component, and a heightFactor number. The image adapter is fetched once from
 * the Gson instance using the same ValueAdapters token the callout adapter uses for its icon.
 * heightFactor is read and written through DoubleAdapter. read accepts keys in any order, skips
 * unknown ones and rejects a missing type, while write emits type, image and heightFactor, using
 * JSON null for either optional field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import ui.ImageLeafValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import static adapters.CommonAdapters.DoubleAdapter;

public final class ImageLeafValueTypeAdapter extends TypeAdapter<ImageLeafValue> {
    private static final TypeToken<ImageLeafValue> TYPE_TOKEN = TypeToken.get(ImageLeafValue.class);

    private final TypeAdapter<ImageComponent> imageAdapter;

    public ImageLeafValueTypeAdapter(Gson context) {
        imageAdapter = context.getAdapter(ValueAdapters.imageComponentType);
    }

    @Override
    public ImageLeafValue read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and returns null. Any other non-object value is skipped whole
        // and returns null.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        ImageLeafValue value = new ImageLeafValue();
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            // A matched case's continue goes back to the while loop, so only unmatched keys reach
            // skipValue.
            switch (name){
                case "image": {
                    value.image = imageAdapter.read(jsonReader);
                    continue;
                }
                case "heightFactor": {
                    // Read and written through the same DoubleAdapter, so whatever numeric form it
                    // accepts here is what it writes back at the write side.
                    value.heightFactor = DoubleAdapter.read(jsonReader);
                    continue;
                }
                case "type": {
                    value.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }

            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();

        // The check runs after endObject, so a missing type throws only after the entire object
        // has been read.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        return value;
    }

    @Override
    public void write(JsonWriter jsonWriter, ImageLeafValue value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // The "type" name is already written when this throws, so the writer is left mid-object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, value.type);

        jsonWriter.name("image");
        if (value.image != null) {
            imageAdapter.write(jsonWriter, value.image);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("heightFactor");
        if (value.heightFactor != null) {
            DoubleAdapter.write(jsonWriter, value.heightFactor);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
