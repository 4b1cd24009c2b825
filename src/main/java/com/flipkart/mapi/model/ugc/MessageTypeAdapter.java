/*
 * Converts a RatingResponse to and from a JSON object holding a single optional message string.
 * Reading returns null for a JSON null or any non-object value, ignores every other key, and
 * leaves message null when it is missing. Writing emits null for a null response and writes an
 * unset message as JSON null. No field is required, so {} reads as an empty RatingResponse.
 */
package com.flipkart.mapi.model.ugc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import review.RatingResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MessageTypeAdapter extends TypeAdapter<RatingResponse> {
    static {
        TypeToken.get(RatingResponse.class);
    }

    public MessageTypeAdapter(Gson context) {

    }

    @Override
    public RatingResponse read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        RatingResponse target = new RatingResponse();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Any key other than message is skipped with its full value; e.g.
            // {"message":"ok","code":2} reads as message "ok".
            switch (name) {
                case "message":
                    target.message = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return target;
    }

    @Override
    public void write(JsonWriter writer, RatingResponse target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("message");
        if (target.message != null) {
            TypeAdapters.STRING.write(writer, target.message);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
