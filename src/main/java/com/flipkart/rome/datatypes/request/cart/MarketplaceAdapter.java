/*
 * Maps Tag2 to and from a one-key JSON object whose marketplace string fills the label field.
 * Unknown keys are skipped, and a missing key leaves label null. Null or non-object input reads as
 * null.
 */
package com.flipkart.rome.datatypes.request.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.account.Tag2;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * JSON TypeAdapter for {@link Tag2}
 */
public final class MarketplaceAdapter extends TypeAdapter<Tag2> {
    public static final String FIELD_MARKETPLACE = "marketplace";

    static {
        TypeToken.get(Tag2.class);
    }

    public MarketplaceAdapter(Gson context) {

    }


    @Override
    public Tag2 read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Tag2 instance = new Tag2();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case FIELD_MARKETPLACE:
                    // Gson's string adapter also accepts numbers and booleans here, so
                    // {"marketplace":5} stores the text 5.
                    instance.label = TypeAdapters.STRING.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(final JsonWriter out,
                      final Tag2 instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is written even when label is null. With serializeNulls off, JsonWriter drops
        // the name together with the null, and the output becomes {}.
        out.name(FIELD_MARKETPLACE);
        if (instance.label != null) {
            TypeAdapters.STRING.write(out, instance.label);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
