/*
 * Serializes ImageItemData as a JSON object with a required type string and an optional image. The
 * image is handled by the Page adapter that the constructor fetches from Gson. read accepts any
 * key order and extra keys. Both read and write reject a missing type with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.ImageItemData;
import app.model4.Page;

import java.io.IOException;

public final class ImageLeafAdapter extends TypeAdapter<ImageItemData> {
    static {
        TypeToken.get(ImageItemData.class);
    }

    /**
     * Resolved once per instance, so read and write use the same Gson-provided adapter.
     */
    private final TypeAdapter<Page> imageAdapter;

    public ImageLeafAdapter(final Gson context) {
        this.imageAdapter = context.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public ImageItemData read(final JsonReader in) throws IOException {
        // A null token maps to null. Any non-object token is skipped and maps to null as well.
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ImageItemData result = new ImageItemData();
        while(in.hasNext()) {
            final String fieldName = in.nextName();
            switch(fieldName) {
                case "type" :
                {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "image" :
                {
                    result.image = imageAdapter.read(in);
                    break;
                }
                default : {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // A missing type fails only after the whole object is consumed. A missing image leaves the
        // field null.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter out, final ImageItemData value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("image");
        if(value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            // A missing image is emitted as an explicit null.
            out.nullValue();
        }
        out.endObject();
    }
}
