/*
 * Converts an OfferTag to and from a JSON object that has one string member, "tag", using Gson's
 * streaming reader and writer. Reading returns null for null or non-object input and skips unknown
 * members. Both directions fail when the tag is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import app.model.product.OfferTag;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OfferTagAdapter extends TypeAdapter<OfferTag> {
    
    public static final TypeToken<OfferTag> TYPE_TOKEN = TypeToken.get(OfferTag.class);

    public OfferTagAdapter(Gson gson) {

    }

    
    @Override
    public OfferTag read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as a bare string or an array, is consumed whole and treated as
        // absent rather than raising an error.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final OfferTag instance = new OfferTag();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "tag":
                    // Gson's STRING adapter returns null for a JSON null, so {"tag": null} fails
                    // the check below just like a missing tag; a repeated key keeps its last
                    // value.
                    instance.tag = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs after endObject, so the whole object has been consumed when {} or {"x":1}
        // fails here.
        if (instance.tag == null) {
            throw new IOException(new StringBuilder().append("tag").append(" cannot be null").toString());
        }
        return instance;
    }

    
    @Override
    public void write(JsonWriter out, OfferTag o) throws IOException {
        if (o == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("tag");
            if (o.tag != null) {
                TypeAdapters.STRING.write(out, o.tag);
            } else {
                throw new IOException(new StringBuilder().append("tag").append(" cannot be null").toString());
            }
            out.endObject();
        }
    }
}
