/*
 * Reads and writes NudgeInfo as JSON that carries no fields. Reading returns null for a JSON null,
 * consumes any value that is not an object, and drains all keys of an object into a fresh
 * instance. Writing emits either null or an empty object {}. The nudge StagFactory creates one for
 * the exact class NudgeInfo.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.nudge.NudgeInfo;

import java.io.IOException;

public final class NudgeInfoAdapter
        extends TypeAdapter<NudgeInfo> {
    static {
        TypeToken.get(NudgeInfo.class);
    }


    /**
     * Keeps nothing from the Gson, so every instance behaves the same.
     */
    public NudgeInfoAdapter(Gson gson) {
    }

    @Override
    public NudgeInfo read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A non-object token, for example 42 or [], is consumed whole and read as null rather than
        // failing, which keeps the enclosing reader positioned correctly.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        NudgeInfo nudgeInfo = new NudgeInfo();
        // The type has no mapped fields, so every value is skipped.
        while (jsonReader.hasNext()) {
            jsonReader.nextName();
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return nudgeInfo;
    }

    @Override
    public void write(JsonWriter jsonWriter, NudgeInfo nudgeInfo) throws IOException {
        if (nudgeInfo == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
