/*
 * Converts ErrorDetails to and from a JSON object with the string fields "message" and
 * "errorCode", both handled by Gson's built-in string adapter. Reading starts from a new instance,
 * fills the recognised keys and skips the rest. Writing emits both keys in that order. The msignup
 * StagFactory creates this adapter for the ErrorDetails type.
 */
package com.flipkart.mapi.model.msignup;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.error.ErrorDetails;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ErrorDetailTypeAdapter extends TypeAdapter<ErrorDetails> {

    static {
        TypeToken.get(ErrorDetails.class);
    }

    public ErrorDetailTypeAdapter(Gson gson) {
    }

    @Override
    public ErrorDetails read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ErrorDetails temp = new ErrorDetails();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "message":
                    // The string adapter turns a JSON null into null and a boolean into its text,
                    // for example false becomes "false".
                    temp.message = TypeAdapters.STRING.read(reader);
                    break;
                case "errorCode":
                    temp.errorCode = TypeAdapters.STRING.read(reader);
                    break;
                // Unknown keys are skipped, and if a key appears twice the later value wins.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        return temp;
    }

    @Override
    public void write(JsonWriter writer, ErrorDetails instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("message");
        String message = instance.message;
        // A null field goes through nullValue, so whether its key appears in the output depends on
        // the writer's serializeNulls setting.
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
