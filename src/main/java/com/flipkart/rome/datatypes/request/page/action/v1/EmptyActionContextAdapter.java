/*
 * Handles SerialMarker as a JSON object with no properties. read consumes any object, ignores all
 * of its content and returns a new SerialMarker. write always produces {}. As in the other
 * adapters, a JSON null reads as null, and a non-object value is skipped and reads as null.
 */
package com.flipkart.rome.datatypes.request.page.action.v1;

import model.serial.SerialMarker;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyActionContextAdapter extends TypeAdapter<SerialMarker> {
    // Resolves the type token eagerly; the result is not kept.
    static {
        TypeToken.get(SerialMarker.class);
    }

    /**
     * The marker has nothing to delegate, so the Gson argument is not used.
     */
    public EmptyActionContextAdapter(Gson gson) {}

    @Override
    public SerialMarker read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final SerialMarker result = new SerialMarker();
        // Each name and its value are consumed before the empty switch, so nested objects or
        // arrays under any key are skipped whole and endObject lines up with the closing brace.
        while (in.hasNext()) {
            final String $key = in.nextName();
            in.skipValue();
            switch ($key) {
                default:
                    break;
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter out, SerialMarker object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        // No fields are written, so reading this output back gives an equal empty marker.
        out.beginObject();

        out.endObject();
    }
}
