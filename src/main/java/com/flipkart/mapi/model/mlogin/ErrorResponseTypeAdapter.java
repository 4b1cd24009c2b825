/*
 * Converts ErrorResponse to and from a JSON object with two string keys, errorCode and message.
 * read tolerates null, non-object values and unknown keys; write always emits both keys, message
 * first.
 */
package com.flipkart.mapi.model.mlogin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import login.ErrorResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ErrorResponseTypeAdapter extends TypeAdapter<ErrorResponse> {
    static {
        TypeToken.get(ErrorResponse.class);
    }

    public ErrorResponseTypeAdapter(Gson gson) {
    }

    @Override
    public ErrorResponse read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // A JSON null gives null, and any other non-object value is skipped whole and also gives
        // null, so a caller cannot tell the two cases apart.
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ErrorResponse errorResponse = new ErrorResponse();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("errorCode")) {
                    errorResponse.errorCode = TypeAdapters.STRING.read(jsonReader);
                } else if (!nextName.equals("message")) {
                    jsonReader.skipValue();
                } else {
                    errorResponse.message = TypeAdapters.STRING.read(jsonReader);
                }
            }
            // Consumes the closing brace so the enclosing reader continues after this object.
            jsonReader.endObject();
            return errorResponse;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ErrorResponse errorResponse) throws IOException {
        if (errorResponse == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("message");
        String message = errorResponse.message;
        // A null field becomes an explicit JSON null, kept or dropped according to the writer's
        // serializeNulls setting.
        if (message != null) {
            TypeAdapters.STRING.write(jsonWriter, message);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("errorCode");
        String errorCode = errorResponse.errorCode;
        if (errorCode != null) {
            TypeAdapters.STRING.write(jsonWriter, errorCode);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
