/*
 * Converts ImageItemData, a type string plus an optional image, to and from a JSON object. The
 * image goes to the Gson adapter for ImageValueAdapter.imageValueTypeToken, which the constructor
 * fetches once and read and write share. type is required: read rejects an object without it after
 * consuming it, and write throws on a null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import app.ui.ImageItemData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class TypeImageAdapter extends TypeAdapter<ImageItemData> {

    private final TypeAdapter<ImageComponent> imageAdapter;

    public TypeImageAdapter(Gson context) {
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public ImageItemData read(JsonReader in) throws IOException {
        // A null token gives null. A non-object value is skipped and also gives null.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ImageItemData data = new ImageItemData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown keys are skipped, so extra fields do not break the parse. A repeated key
            // keeps its last value.
            switch (name) {
                case "type": {
                    data.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "image": {
                    data.image = imageAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        return data;
    }

    @Override
    public void write(JsonWriter out, ImageItemData data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (data.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, data.type);
        }
        out.name("image");
        // A missing image is written as an explicit null, so both keys always appear in the
        // output.
        if (data.image != null) {
            imageAdapter.write(out, data.image);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    static {
        TypeToken.get(ImageItemData.class);
    }
}
