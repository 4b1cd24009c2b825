/*
 * Maps GenerateOtpResponse to and from a JSON object with no fields. write produces {} for any
 * non-null value and null for null. read accepts any object, discards every member and returns a
 * newly constructed instance, and it skips any non-object input and returns null.
 */
package com.flipkart.rome.datatypes.request.user.generateotp.v8;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import generateotp.GenerateOtpResponse;

public final class GenerateOtpResponseTypeAdapter extends TypeAdapter<GenerateOtpResponse> {

    public GenerateOtpResponseTypeAdapter(Gson gson) {
    }

    static {
        TypeToken.get(GenerateOtpResponse.class);
    }

    @Override
    public void write(JsonWriter out, GenerateOtpResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    /**
     * Read an instance of {@code GenerateOtpResponse} from {@code in}.
     */
    @Override
    public GenerateOtpResponse read(JsonReader in) throws IOException {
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
        GenerateOtpResponse instance = new GenerateOtpResponse();
        // The switch has only a default branch, so every member's value is skipped, nested
        // structures included. The loop is still needed to bring the reader to the closing brace
        // before endObject.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        return instance;
    }
}
