/*
 * Reads and writes a ProductImage as a JSON object with the string keys productId and imageUrl.
 * read consumes exactly one JSON value and returns null for JSON null or for anything that is not
 * an object. write emits both keys in a fixed order. StagFactory returns this adapter when Gson
 * asks for ProductImage.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductImageTypeAdapter extends TypeAdapter<ProductImage> {


    public static final TypeToken<ProductImage> typeToken = TypeToken.get(ProductImage.class);

    /**
     * The Gson argument is not kept, because both fields go through the built-in string adapter
     * and nothing else needs looking up.
     */
    public ProductImageTypeAdapter(Gson gson) {
    }

    @Override
    public ProductImage read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }

        // A value that is not an object, such as a bare string or an array, is skipped whole and
        // read as null rather than failing.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ProductImage ret = new ProductImage();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                default:
                    switch (_name) {
                        case "productId":
                            ret.productId = TypeAdapters.STRING.read(in);
                            break;
                        case "imageUrl":
                            ret.imageUrl = TypeAdapters.STRING.read(in);
                            break;
                        // Unknown keys have their value skipped so the reader stays in step with
                        // the next name. A missing key leaves its field null, and a repeated key
                        // keeps its last value.
                        default:
                            in.skipValue();
                            break;
                    }
            }
        }

        in.endObject();
        return ret;
    }

    @Override
    public void write(JsonWriter out, ProductImage value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Both keys are always emitted, with a null field written as JSON null. A JsonWriter with
        // serializeNulls off drops such a name and its null together.
        out.name("productId");
        if (value.productId != null) {
            TypeAdapters.STRING.write(out, value.productId);
        } else {
            out.nullValue();
        }
        out.name("imageUrl");
        if (value.imageUrl != null) {
            TypeAdapters.STRING.write(out, value.imageUrl);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
