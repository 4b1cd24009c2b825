/*
 * Reads and writes EmptyNudgeData, a model that has no serialized properties. read accepts a JSON
 * object and discards every key it contains, and write always emits an empty object. The Gson
 * instance given to the constructor is not used.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import nudgemodel.EmptyNudgeData;

import java.io.IOException;

public final class EmptyNudgeDataTypeAdapter extends TypeAdapter<EmptyNudgeData> {
    static {
        TypeToken.get(EmptyNudgeData.class);
    }


    /**
     * The CSTOR for the Type adapter
     * @param gson the gson object
     */
    public EmptyNudgeDataTypeAdapter(Gson gson) {

    }

    @Override
    public EmptyNudgeData read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }

        // A non-object value is skipped and yields null rather than an error.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }

        r.beginObject();
        EmptyNudgeData result = new EmptyNudgeData();

        while (r.hasNext()) {
            String _fieldName = r.nextName();

            switch (_fieldName) {
                // The switch has only a default case, so every key, together with any nested
                // value, is skipped; {"a":{"b":1}} yields an empty EmptyNudgeData.
                default: {
                    r.skipValue();
                    break;
                }
            }
        }

        r.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter w, EmptyNudgeData instance) throws IOException {
        if (instance == null) {
            w.nullValue();
            return;
        }

        // The output is always {} for a non-null instance, whatever state the object holds.
        w.beginObject();


        w.endObject();
    }
}
