/*
 * Converts ErrorInfo to and from JSON using the same two string keys, "message" and "errorCode",
 * that ErrorDetailTypeAdapter uses for ErrorDetails. Parsing creates a new ErrorInfo, assigns the
 * recognised keys directly to its fields and ignores everything else. Output writes message first,
 * then errorCode. The msignup StagFactory returns this adapter when Gson asks for ErrorInfo.
 */
package com.flipkart.mapi.model.msignup;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.error.ErrorInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ErrorResponseTypeAdapter extends TypeAdapter<ErrorInfo> {


    static {
        TypeToken.get(ErrorInfo.class);
    }

    public ErrorResponseTypeAdapter(Gson gson) {
    }

    @Override
    public ErrorInfo read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ErrorInfo temp = new ErrorInfo();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "message":
                    temp.message = TypeAdapters.STRING.read(reader);
                    break;
                case "errorCode":
                    temp.errorCode = TypeAdapters.STRING.read(reader);
                    break;
                // Extra keys are passed over. A missing key leaves its field as ErrorInfo's
                // constructor set it.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return temp;
    }

    @Override
    public void write(JsonWriter writer, ErrorInfo instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("message");
        String message = instance.message;
        // A null message or code is emitted via nullValue; the writer's serializeNulls setting
        // decides whether the key survives.
        if (message != null) {
            TypeAdapters.STRING.write(writer, message);
        } else {
            writer.nullValue();
        }
        writer.name("errorCode");
        String errorCode = instance.errorCode;
        if (errorCode != null) {
            TypeAdapters.STRING.write(writer, errorCode);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
