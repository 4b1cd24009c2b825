/*
 * Converts a ProductTag to and from a JSON object with three keys: "text" maps to tagId, "emoji"
 * to tagName and "key" to tagValue. No key is required. Write emits an explicit null for each null
 * field, and read returns whatever subset of keys is present without validation.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.ProductTag;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SwatchEmojiTypeAdapter extends TypeAdapter<ProductTag> {

    public static final TypeToken<ProductTag> typeToken = TypeToken.get(ProductTag.class);

    /**
     * Holds no state and takes nothing from the Gson context, since every field is a plain string.
     */
    public SwatchEmojiTypeAdapter (Gson context) {

    }

    @Override
    public void write(JsonWriter out, ProductTag value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text");
        String tagId = value.tagId;
        // Null fields become JSON null instead of being omitted, so the output always has all
        // three keys.
        if (tagId != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, tagId);
        } else {
            out.nullValue();
        }
        out.name("emoji");
        String tagName = value.tagName;
        if (tagName != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, tagName);
        } else {
            out.nullValue();
        }
        out.name("key");
        String tagValue = value.tagValue;
        if (tagValue != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, tagValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductTag read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // Any non-object value is consumed and turned into null, for example a bare string "x" in
        // place of the tag object.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductTag productTag = new ProductTag();
        while (in.hasNext()) {
            String key = in.nextName();
            switch(key) {
                case "text": {
                    productTag.tagId = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "emoji": {
                    productTag.tagName = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "key": {
                    productTag.tagValue = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                // Unrecognised keys are skipped. Missing ones leave the freshly constructed
                // ProductTag's fields as its constructor set them.
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // Nothing is validated before returning, so an empty object {} yields a ProductTag with no
        // field set from input.
        return productTag;
    }
}
