/*
 * Maps EmptyModel to and from a JSON object with no content. Reading consumes and discards every
 * member of an object, and writing emits {} for any non-null instance. So {"a":1} reads as a fresh
 * EmptyModel and writes back as {}.
 */
package com.flipkart.rome.datatypes.response.survey.enums;

import app.model.placeholder.EmptyModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyModelAdapter extends TypeAdapter<EmptyModel> {
    static {
        TypeToken.get(EmptyModel.class);
    }

    /**
     * The Gson context is accepted but not used.
     */
    public EmptyModelAdapter(Gson context) {
    }

    @Override
    public EmptyModel read(JsonReader jsonReader) throws IOException {
        // JSON null gives null. A non-object value is skipped and also gives null, so a stray
        // string or array does not raise an error.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        EmptyModel emptyModel = new EmptyModel();
        // Each member must be consumed as a name followed by a value, because JsonReader expects a
        // name before each member value inside an object. Skipping both drops the member whatever
        // its content.
        while (jsonReader.hasNext()) {
            jsonReader.nextName();
            jsonReader.skipValue();
        }

        jsonReader.endObject();
        return emptyModel;
    }

    @Override
    public void write(JsonWriter jsonWriter, EmptyModel emptyModel) throws IOException {
        if (emptyModel == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
