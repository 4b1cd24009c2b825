/*
 * Converts grading.Grade to and from JSON, with no fields mapped. read accepts any object and
 * returns a fresh Grade built by its no-argument constructor, and write always emits {}.
 */
package com.flipkart.rome.datatypes.response.product.zulu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import grading.Grade;
import java.io.IOException;

/**
 * Reads and writes Grade, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class GradeAdapter extends TypeAdapter<Grade> {

    public static final TypeToken<Grade> TYPE_TOKEN = TypeToken.get(Grade.class);


    public GradeAdapter(Gson gson) {
    }

    @Override
    public Grade read(JsonReader in) throws IOException {
        // Null input gives null. Any non-object value is consumed and also gives null.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Grade instance = new Grade();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // With no cases, every key with a non-null value lands on skipValue. So
            // {"a":1,"b":null} yields the same Grade as {}.
            switch (name) {
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Grade value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // No field of value is read, so any two non-null Grades serialize identically as {}.
        out.beginObject();
        out.endObject();
    }
}
