/*
 * Maps SpotlightV4Attributes to a JSON object with the single string key background. On read, only
 * that key is kept and the rest are skipped; null input gives null, and a non-object value is
 * consumed and also gives null. On write, background is emitted, or null when the field is unset.
 * SpotlightV4ItemAdapter obtains this adapter from Gson through TYPE_TOKEN.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import spotlightv4.SpotlightV4Attributes;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SpotlightV4AttributesAdapter extends TypeAdapter<SpotlightV4Attributes> {
    public static final TypeToken<SpotlightV4Attributes> TYPE_TOKEN = TypeToken.get(SpotlightV4Attributes.class);


    public SpotlightV4AttributesAdapter(final Gson gson) {


    }
    @Override
    public SpotlightV4Attributes read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final SpotlightV4Attributes attributes = new SpotlightV4Attributes();
        while (in.hasNext()) {
            // Any key other than background, including nested objects or arrays, is skipped in
            // full so the reader stays aligned at the next name.
            Switch:
            switch (in.nextName()) {
                case "background":
                    attributes.background = TypeAdapters.STRING.read(in);
                    break Switch;
                default:
                    in.skipValue();
                    break Switch;
            }
        }
        in.endObject();
        return attributes;
    }

    @Override
    public void write(final JsonWriter out, final SpotlightV4Attributes attributes) throws IOException {
        if (attributes == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("background");
            final String background = attributes.background;
            // An unset background is written as null rather than left out, unless the writer drops
            // nulls through serializeNulls.
            if (background != null) {
                TypeAdapters.STRING.write(out, background);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }

}
