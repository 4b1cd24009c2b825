/*
 * Converts AuthorStatusKey to and from an empty JSON object. Every member in the input is consumed
 * and discarded, and the output never contains any fields. A round trip therefore keeps only the
 * fact that a value was present: {"x":1} reads as a fresh AuthorStatusKey and writes back as {}.
 */
package com.flipkart.rome.datatypes.response.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import product.AuthorStatusKey;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AuthorStatusKeyTypeAdapter extends TypeAdapter<AuthorStatusKey> {
    public static final TypeToken<AuthorStatusKey> TYPE_TOKEN = TypeToken.get(AuthorStatusKey.class);

    public AuthorStatusKeyTypeAdapter(Gson context) {
    }

    @Override
    public AuthorStatusKey read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        AuthorStatusKey temp = new AuthorStatusKey();
        while (jsonReader.hasNext()) {
            // The switch has only a default branch, so each member value, however deeply nested,
            // is skipped to keep the reader in step until endObject.
            switch (jsonReader.nextName()) {
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return temp;
    }

    @Override
    public void write(JsonWriter jsonWriter, AuthorStatusKey value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
