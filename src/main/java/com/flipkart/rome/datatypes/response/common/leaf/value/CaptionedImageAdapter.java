/*
 * Maps TileItemData to and from a JSON object with the keys type, image and caption. The image
 * goes through the Page adapter that the constructor fetches from Gson, and the two strings go
 * through Gson's built-in string adapter. Keys may arrive in any order and unknown ones are
 * ignored. Only type is mandatory: read checks it after the whole object is consumed, and write
 * checks it before writing anything after the "type" name.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.Page;
import app.model4.TileItemData;

import java.io.IOException;

/**
 * Gson type adapter for {@link TileItemData}.
 */
public final class CaptionedImageAdapter extends TypeAdapter<TileItemData> {
    static {
        TypeToken.get(TileItemData.class);
    }

    /**
     * Resolved once per instance from the Gson context with ImageTypeAdapter's token, then reused
     * for every read and write.
     */
    private final TypeAdapter<Page> imageAdapter;

    public CaptionedImageAdapter(final Gson context) {
        this.imageAdapter = context.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public TileItemData read(final JsonReader in) throws IOException {
        // A null token is consumed and returns null. A non-object value, for example a bare
        // string, is skipped and also returns null.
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
        final TileItemData result = new TileItemData();
        while(in.hasNext()) {
            final String fieldName = in.nextName();
            switch(fieldName) {
                case "type" : {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "image" : {
                    result.image = imageAdapter.read(in);
                    break;
                }
                case "caption" : {
                    result.caption = TypeAdapters.STRING.read(in);
                    break;
                }
                default : {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Checked after endObject, so the reader is already past the object. Image and caption may
        // stay null.
        if(result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter out, final TileItemData value) throws IOException {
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
            // Missing optional fields are written as explicit nulls, so with a writer that
            // serializes nulls the output carries all three keys.
            out.nullValue();
        }
        out.name("caption");
        if(value.caption != null) {
            TypeAdapters.STRING.write(out, value.caption);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
