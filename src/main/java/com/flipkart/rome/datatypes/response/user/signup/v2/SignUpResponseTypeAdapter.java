/*
 * Reads and writes a SignUpResponse as a JSON object holding a "message" string and a "signUp"
 * flag. Unknown keys are skipped on read, and write always emits both keys in that order.
 */
package com.flipkart.rome.datatypes.response.user.signup.v2;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import signup.SignUpResponse;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * This is a type adapter for {@link SignUpResponse} object.
 */
public final class SignUpResponseTypeAdapter extends TypeAdapter<SignUpResponse> {

    static {
        TypeToken.get(SignUpResponse.class);
    }

    public SignUpResponseTypeAdapter(Gson context) {

    }

    @Override
    public SignUpResponse read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // Anything other than an object, for example a bare string, is consumed and yields null
        // rather than an exception.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SignUpResponse instance = new SignUpResponse();
        while (in.hasNext()) {
            String tempName = in.nextName();
            // If a key repeats, the last occurrence wins, because each case simply reassigns its
            // field.
            switch (tempName) {
                case "message":
                    // Gson's STRING adapter returns null for a JSON null, and it returns numbers
                    // and booleans as their text, so "message":true becomes "true".
                    instance.message = TypeAdapters.STRING.read(in);
                    break;
                case "signUp":
                    instance.signUp = CommonAdapters.BooleanAdapter.read(in, instance.signUp);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, SignUpResponse props) throws IOException {
        if (null == props) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("message");

        // A null message is written as an explicit JSON null rather than omitted, so "message" is
        // always present in the output.
        String messageString = props.message;
        if(messageString != null) {
            TypeAdapters.STRING.write(out, messageString);
        } else {
            out.nullValue();
        }

        out.name("signUp");
        out.value(props.signUp);
        out.endObject();
    }
}
