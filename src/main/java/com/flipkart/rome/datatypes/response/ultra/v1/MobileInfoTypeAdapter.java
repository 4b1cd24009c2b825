/*
 * Converts a JSON object with mobile, mobileDescription and verified keys to a LinkContent,
 * storing them in its label, url and newTab fields, and converts it back the same way. read gives
 * null for a JSON null or for any value that is not an object, ignores keys it does not know, and
 * keeps the last value when a key repeats. write always emits the same three keys in a fixed
 * order, and TYPE_TOKEN is exposed for lookups through Gson.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.LinkContent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MobileInfoTypeAdapter extends TypeAdapter<LinkContent> {
    public static final TypeToken<LinkContent> TYPE_TOKEN = TypeToken.get(LinkContent.class);

    public MobileInfoTypeAdapter(Gson context) {
    }

    @Override
    public LinkContent read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value, for example a number where the object should be, is skipped in full
        // and mapped to null instead of throwing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        LinkContent v = new LinkContent();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "mobile": {
                    v.label = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "mobileDescription": {
                    v.url = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "verified": {
                    // newTab's value before this key is handed to the boolean adapter together
                    // with the reader, and the returned value is stored.
                    v.newTab = CommonAdapters.BooleanAdapter.read(in, v.newTab);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return v;
    }

    @Override
    public void write(JsonWriter out, LinkContent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("mobile");
        String label = value.label;
        // A null label becomes a JSON null value under the mobile key instead of the key being
        // omitted here.
        if (label != null) {
            TypeAdapters.STRING.write(out, label);
        } else {
            out.nullValue();
        }

        out.name("mobileDescription");
        String url = value.url;
        if (url != null) {
            TypeAdapters.STRING.write(out, url);
        } else {
            out.nullValue();
        }

        out.name("verified");
        out.value(value.newTab);

        out.endObject();
    }
}
