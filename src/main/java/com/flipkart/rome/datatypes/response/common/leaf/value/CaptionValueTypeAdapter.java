/*
 * Converts between JSON objects and AnchorRecord for Gson: a required type string, an image
 * handled by the image adapter, and a caption string. Reads tolerate null, non-object values and
 * unknown keys; writes emit all three keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.AnchorRecord;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CaptionValueTypeAdapter extends TypeAdapter<AnchorRecord> {

    private final TypeAdapter<ImageComponent> imageAdapter;

    // The token is resolved when the class loads; the result is not kept.
    static {
        TypeToken.get(AnchorRecord.class);
    }

    /**
     * Fetches the image adapter once from the given Gson, which decides how ImageComponent is
     * encoded.
     */
    public CaptionValueTypeAdapter(Gson gsonContext) {

        this.imageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);

    }

    @Override
    public AnchorRecord read(JsonReader in) throws IOException {

        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        AnchorRecord r;

        // A non-object value is consumed and read as null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        r = new AnchorRecord();

        while (in.hasNext()) {
            String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    r.type = TypeAdapters.STRING.read(in);
                    break;
                // The JSON key image fills the anchor field and caption fills tag; write maps them
                // back under the same keys.
                case "image":
                    r.anchor = imageAdapter.read(in);
                    break;
                case "caption":
                    r.tag = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        // Checked after the object is fully consumed; a missing key and an explicit JSON null for
        // type both end here. Example: {"caption":"x"} fails, while {"type":"t"} yields a record
        // with anchor and tag unset.
        if (null == r.type) throw new IOException("type cannot be null");
        return r;

    }

    @Override
    public void write(JsonWriter out, AnchorRecord value) throws IOException {

        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        // Throws after the object and the type name are already emitted, leaving the writer
        // mid-object.
        if (null == value.type) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);
        out.name("image");
        if (null == value.anchor) out.nullValue();
        else imageAdapter.write(out, value.anchor);
        out.name("caption");
        if (null == value.tag) out.nullValue();
        else TypeAdapters.STRING.write(out, value.tag);
        out.endObject();

    }
}
