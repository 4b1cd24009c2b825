/*
 * Reads and writes an image-with-caption object as JSON. The nested image goes to the adapter that
 * the supplied Gson holds for the image value token, and the strings use Gson's built-in string
 * adapter. read tolerates null, non-object values and unknown keys, but both directions require
 * type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.ImageCaption;
import app.ui.ImageComponent;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ImageCaptionAdapter extends TypeAdapter<ImageCaption> {
    private final TypeAdapter<ImageComponent> imageAdapter;

    public ImageCaptionAdapter(Gson context) {
        // Looked up once at construction, so the Gson passed in must already be able to produce an
        // adapter for that token.
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    static {
        TypeToken.get(ImageCaption.class);
    }

    @Override
    public ImageCaption read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-object input is skipped and read as null, so a caption given as a bare string, for
        // example, disappears instead of failing the parse.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ImageCaption res = new ImageCaption();
        while (in.hasNext()) {
            String name = in.nextName();
            // Keys may arrive in any order; a repeated key keeps its last value, and unknown keys
            // are skipped.
            switch (name) {
                case "image":
                    res.image = imageAdapter.read(in);
                    break;
                case "caption":
                    res.caption = TypeAdapters.STRING.read(in);
                    break;
                case "type":
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs after the closing brace is consumed, so {"caption":"x"} is read entirely
        // and then rejected.
        if (null == res.type)
            throw new IOException("type cannot be null");
        return res;
    }


    @Override
    public void write(JsonWriter out, ImageCaption value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Output order is type, image, caption. An absent image or caption is written as JSON
        // null, while an absent type throws.
        out.name("type");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("image");
        if (null != value.image) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }
        out.name("caption");
        if (null != value.caption) {
            TypeAdapters.STRING.write(out, value.caption);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
