/*
 * Serializes CheckEmailRequest as a JSON object with one required "phone" string. Both directions
 * enforce it: write throws rather than emit a null phone, and read throws after the object is
 * consumed if no non-null phone was found. A null request is written as JSON null and read back as
 * null without any check.
 */
package com.flipkart.rome.datatypes.request.user.association.checkEmail.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import checkemail.CheckEmailRequest;

public final class CheckEmailTypeAdapter extends TypeAdapter<CheckEmailRequest> {
    private static final String PHONE = "phone";

    public CheckEmailTypeAdapter(Gson gson) {
    }

    static {
        TypeToken.get(CheckEmailRequest.class);
    }

    @Override
    public void write(JsonWriter out, CheckEmailRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name(PHONE);
        // By the time this throws, beginObject and the name have already run, so the output holds
        // an unfinished object.
        if (value.phone != null) {
            TypeAdapters.STRING.write(out, value.phone);
        } else {
            throw new IOException("phone cannot be null");
        }
        out.endObject();
    }

    /**
     * Read an instance of {@code CheckEmailRequest} from {@code in}.
     */
    @Override
    public CheckEmailRequest read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CheckEmailRequest instance = new CheckEmailRequest();
        // Keys other than phone are skipped, and a repeated phone key keeps the last value read.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case (PHONE):
                    instance.phone = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs after endObject, so the whole object is consumed first. An explicit
        // "phone": null also fails here, because TypeAdapters.STRING reads JSON null as null.
        if (instance.phone == null) {
            throw new IOException("phone cannot be null");
        }
        return instance;
    }
}
