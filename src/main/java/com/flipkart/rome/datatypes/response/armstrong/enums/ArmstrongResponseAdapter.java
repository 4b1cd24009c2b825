/*
 * Converts ArmstrongResponse to and from JSON as an object whose content is ignored. Writing emits
 * an empty object, and reading consumes any object's members without keeping them.
 */
package com.flipkart.rome.datatypes.response.armstrong.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import Q7.ArmstrongResponse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ArmstrongResponseAdapter extends TypeAdapter<ArmstrongResponse> {
    static {
        TypeToken.get(ArmstrongResponse.class);
    }
    
    public ArmstrongResponseAdapter(Gson gson) {
    }
    
    @Override
    public void write(JsonWriter out, ArmstrongResponse value) throws IOException {
        // A null value becomes JSON null. Anything else is written as {}, because nothing from the
        // instance is serialized.
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.endObject();
        }
    }

    @Override
    public ArmstrongResponse read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ArmstrongResponse instance = new ArmstrongResponse();
        // The type has no fields, so every property is skipped.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return instance;
    }
}
