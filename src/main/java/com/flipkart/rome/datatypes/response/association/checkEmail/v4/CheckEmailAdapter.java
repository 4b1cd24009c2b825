/*
 * Maps CheckEmailResponse to a JSON object with a nullable string under "message" and a boolean
 * under "hasEmail". Writing always emits both names and uses JSON null for a missing message.
 * Reading accepts members in any order, ignores unknown ones, and turns a null or non-object value
 * into a null result.
 */
package com.flipkart.rome.datatypes.response.association.checkEmail.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import R7.CheckEmailResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import adapters.GsonAdapters;

public final class CheckEmailAdapter extends TypeAdapter<CheckEmailResponse> {
    static {
        TypeToken.get(CheckEmailResponse.class);
    }
    
    public CheckEmailAdapter(Gson gson) {
    }
    
    @Override
    public void write(JsonWriter out, CheckEmailResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("message");
        String message = value.message;
        if (message != null) {
            TypeAdapters.STRING.write(out, message);
        } else {
            out.nullValue();
        }
        // hasEmail is written unconditionally after message, so both keys appear in every non-null
        // object.
        out.name("hasEmail");
        out.value(value.hasEmail);
        out.endObject();
    }
    
    @Override
    public CheckEmailResponse read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        String name;
        in.beginObject();
        CheckEmailResponse checkEmailResponse = new CheckEmailResponse();
        while (in.hasNext()) {
            name = in.nextName();
            switch (name) {
                case "message":
                    checkEmailResponse.message = TypeAdapters.STRING.read(in);
                    break;
                case "hasEmail":
                    // The boolean reader receives the field's current value on the new instance
                    // along with the stream.
                    checkEmailResponse.hasEmail = GsonAdapters.BooleanAdapter.read(in, checkEmailResponse.hasEmail);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return checkEmailResponse;
    }
}
