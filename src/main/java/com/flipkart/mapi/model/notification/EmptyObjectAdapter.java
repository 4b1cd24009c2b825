/*
 * Maps EmptyModel to an empty JSON object. read accepts any object and discards all of its
 * members, and write always produces {}. JSON null reads as null, and any non-object value is
 * skipped and also yields null.
 */
package com.flipkart.mapi.model.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.actions.EmptyModel;

import java.io.IOException;

public final class EmptyObjectAdapter extends TypeAdapter<EmptyModel> {

    private static final TypeToken<EmptyModel> typeToken = TypeToken.get(EmptyModel.class);

    public EmptyObjectAdapter(Gson context) {
    }

    @Override
    public EmptyModel read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmptyModel eo = new EmptyModel();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            String fieldName = reader.nextName();
            // The member name is read only to advance past it. Each value, nested or not, is
            // skipped whole so the loop stays aligned on name/value pairs until hasNext reports
            // the object's end.
            reader.skipValue();
        }
        reader.endObject();
        return eo;
    }

    @Override
    public void write(JsonWriter writer, EmptyModel model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
