/*
 * Maps EmptyModel to an empty JSON object and back. read yields a new EmptyModel for any JSON
 * object regardless of its members. It gives null for JSON null, and also null after skipping any
 * other value such as a string or array. write produces {} or null.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.page2.EmptyModel;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PageEmptyPayloadTypeAdapter extends TypeAdapter<EmptyModel> {

    static {
        TypeToken.get(EmptyModel.class);
    }

    public PageEmptyPayloadTypeAdapter(Gson context) {
    }

    @Override
    public EmptyModel read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        EmptyModel event = new EmptyModel();
        // Members are consumed pair by pair and dropped, so the reader ends at the closing brace
        // that endObject expects.
        while (jsonReader.hasNext()) {
            jsonReader.nextName();
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return event;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmptyModel model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
