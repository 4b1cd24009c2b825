/*
 * Converts UpdateResponse to and from a JSON object with the keys updated, message and errorCode.
 * read accepts them in any order, skips other keys and returns null for null or non-object input;
 * write emits all three keys, updated first.
 */
package com.flipkart.mapi.model.mlogin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import login.UpdateResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class UpdateResponseTypeAdapter extends TypeAdapter<UpdateResponse> {
    static {
        TypeToken.get(UpdateResponse.class);
    }

    public UpdateResponseTypeAdapter(Gson gson) {
    }

    @Override
    public UpdateResponse read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // A string, number or array here is consumed whole and gives null, so the reader can
            // go on to the next value without an error.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // Keys missing from the input leave the fields as the constructor set them; a repeated
            // key keeps its last value.
            UpdateResponse updateResponse = new UpdateResponse();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "errorCode":
                        updateResponse.errorCode = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "message":
                        updateResponse.message = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "updated":
                        // The flag goes through CommonAdapters.BooleanAdapter, which is given the
                        // field's current value along with the reader.
                        updateResponse.updated = CommonAdapters.BooleanAdapter.read(jsonReader, updateResponse.updated);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace so the enclosing reader continues after this object.
            jsonReader.endObject();
            return updateResponse;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, UpdateResponse updateResponse) throws IOException {
        if (updateResponse == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("updated");
        jsonWriter.value(updateResponse.updated);
        jsonWriter.name("message");
        String message = updateResponse.message;
        // A null string becomes an explicit JSON null, kept or dropped according to the writer's
        // serializeNulls setting.
        if (message != null) {
            TypeAdapters.STRING.write(jsonWriter, message);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("errorCode");
        String errorCode = updateResponse.errorCode;
        if (errorCode != null) {
            TypeAdapters.STRING.write(jsonWriter, errorCode);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
