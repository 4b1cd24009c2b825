/*
 * Maps ValidatedFlagHolder to a JSON object whose "message" member is a nullable string and whose
 * "isValid" member comes from the Java field valid. Both names are always written. Reading takes
 * members in any order, skips unknown names, and returns null for JSON null or any non-object
 * value.
 */
package com.flipkart.rome.datatypes.response.association.validate.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import S7.ValidatedFlagHolder;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import adapters.GsonAdapters;

public final class ValidateAdapter extends TypeAdapter<ValidatedFlagHolder> {
    static {
        TypeToken.get(ValidatedFlagHolder.class);
    }
    
    public ValidateAdapter(Gson gson) {
    }
    
    @Override
    public void write(JsonWriter out, ValidatedFlagHolder value) throws IOException {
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
        // The JSON name differs from the field: valid is serialized as "isValid" and is read back
        // only under that name.
        out.name("isValid");
        out.value(value.valid);
        out.endObject();
    }
    
    @Override
    public ValidatedFlagHolder read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        String name;
        in.beginObject();
        ValidatedFlagHolder validatedFlagHolder = new ValidatedFlagHolder();
        while (in.hasNext()) {
            name = in.nextName();
            switch (name) {
                case "message":
                    validatedFlagHolder.message = TypeAdapters.STRING.read(in);
                    break;
                case "isValid":
                    // The boolean reader receives the instance's current valid value next to the
                    // stream.
                    validatedFlagHolder.valid = GsonAdapters.BooleanAdapter.read(in, validatedFlagHolder.valid);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return validatedFlagHolder;
    }
}
