/*
 * Reads and writes NudgeDetails as JSON that carries no fields. Reading returns null for a JSON
 * null, consumes and drops any value that is not an object, and drains every key of an object into
 * a fresh instance. Writing emits either null or an empty object {}. The nudge StagFactory creates
 * one of these for the exact class NudgeDetails.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.nudge.NudgeDetails;

import java.io.IOException;

public final class NudgeDetailsAdapter
        extends TypeAdapter<NudgeDetails> {
    static {
        TypeToken.get(NudgeDetails.class);
    }


    /**
     * Keeps nothing from the Gson, so every instance behaves the same.
     */
    public NudgeDetailsAdapter(Gson gson) {
    }

    @Override
    public NudgeDetails read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object token, such as a string or an array, is consumed whole and read as null
        // instead of raising an error, so the enclosing reader stays aligned on the next value.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        NudgeDetails nudgeDetails = new NudgeDetails();
        // The type has no mapped fields, so every value is skipped.
        while (jsonReader.hasNext()) {
            jsonReader.nextName();
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return nudgeDetails;
    }

    @Override
    public void write(JsonWriter jsonWriter, NudgeDetails nudgeDetails) throws IOException {
        if (nudgeDetails == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
