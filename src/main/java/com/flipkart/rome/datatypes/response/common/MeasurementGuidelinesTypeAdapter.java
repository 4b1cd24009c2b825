/*
 * Maps the sizing MeasurementGuidelines type to an empty JSON object and back, so no field of it
 * crosses this adapter. read checks the shape of the value and discards every member it finds, and
 * write emits an object with no members.
 */
package com.flipkart.rome.datatypes.response.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import sizing.MeasurementGuidelines;

/**
 * Reads and writes MeasurementGuidelines, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class MeasurementGuidelinesTypeAdapter extends TypeAdapter<MeasurementGuidelines> {

    public static final TypeToken<MeasurementGuidelines> typeToken = TypeToken.get(MeasurementGuidelines.class);


    public MeasurementGuidelinesTypeAdapter(Gson gson) {
    }

    @Override
    public MeasurementGuidelines read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value such as "x" or [] is consumed whole and yields null instead of an
        // exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MeasurementGuidelines instance = new MeasurementGuidelines();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // With no cases here, each name leads to skipValue, which also walks nested objects
            // and arrays, so {"rows":[{"a":1}]} is consumed fully.
            switch (name) {
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, MeasurementGuidelines value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The output for a non-null value is always {}.
        out.beginObject();
        out.endObject();
    }
}
