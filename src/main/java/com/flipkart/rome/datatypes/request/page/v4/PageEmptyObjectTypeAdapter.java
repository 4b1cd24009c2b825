/*
 * Reads and writes PageEmptyObject as a JSON object with no fields. Any incoming object, e.g.
 * {"a":1}, yields a fresh empty instance. JSON null gives null, and any other value is skipped and
 * also gives null. write emits {} for a non-null model and null otherwise.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.page2.PageEmptyObject;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PageEmptyObjectTypeAdapter extends TypeAdapter<PageEmptyObject> {

    static {
        TypeToken.get(PageEmptyObject.class);
    }

    public PageEmptyObjectTypeAdapter(Gson context) {
    }

    @Override
    public PageEmptyObject read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        PageEmptyObject event = new PageEmptyObject();
        // Each pass consumes one name and its whole value, whatever its type, so nested objects
        // and arrays are passed over in one step.
        while (jsonReader.hasNext()) {
            jsonReader.nextName();
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return event;
    }

    @Override
    public void write(JsonWriter jsonWriter, PageEmptyObject model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
