/*
 * Gson adapter for ReferralEnum that carries no data across JSON: reading consumes an object and
 * discards every member, and writing emits an empty object. StagFactory in this package supplies
 * it whenever Gson asks for ReferralEnum.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import referralmodel.ReferralEnum;

import java.io.IOException;

public final class ReferralEnumTypeAdapter extends TypeAdapter<ReferralEnum> {
    // Builds the model's type token when the class is loaded.
    static {
        TypeToken.get(ReferralEnum.class);
    }

    /**
     * The Gson argument is not used, since no member needs a nested adapter.
     */
    public ReferralEnumTypeAdapter(Gson gson) {
    }

    public ReferralEnum read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        // Example: {"a":1,"b":[2]} yields a new ReferralEnum with nothing set from the input,
        // because every name reaches the skipping branch.
        in.beginObject();
        ReferralEnum _instance = new ReferralEnum();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return _instance;
    }

    public void write(JsonWriter out, ReferralEnum value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
