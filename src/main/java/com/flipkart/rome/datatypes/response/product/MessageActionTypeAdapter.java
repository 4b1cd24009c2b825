/*
 * Maps a JSON object with the keys intent, message and showMessage onto UserSession's label, token
 * and enabled fields, and back. read returns null for a JSON null, and for any other non-object
 * token it skips the value and returns null. Otherwise read requires intent to be present and
 * non-null, and write enforces the same rule before it writes intent. Because intent is the last
 * key written, that failure happens after showMessage and message have already gone to the writer.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import app.dto2.UserSession;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MessageActionTypeAdapter
extends TypeAdapter<UserSession> {
    public static final TypeToken<UserSession> typeToken;

    public MessageActionTypeAdapter(Gson gson) {
    }

    static {
        typeToken = TypeToken.get(UserSession.class);
    }

    @Override
    public UserSession read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // anything other than an object is skipped
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        UserSession userSession = new UserSession();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "intent":
                    userSession.label = TypeAdapters.STRING.read(reader);
                    break;
                case "message":
                    userSession.token = TypeAdapters.STRING.read(reader);
                    break;
                case "showMessage":
                    userSession.enabled = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, userSession.enabled);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // "intent" is a required field
        if (userSession.label == null) {
            throw new IOException("intent cannot be null");
        }
        return userSession;
    }

    @Override
    public void write(JsonWriter jsonWriter, UserSession userSession) throws IOException {
        if (userSession == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("showMessage");
        jsonWriter.value(userSession.enabled);
        jsonWriter.name("message");
        // message is optional and is written as JSON null when token is null.
        String value = userSession.token;
        if (value != null) {
            TypeAdapters.STRING.write(jsonWriter, value);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("intent");
        value = userSession.label;
        if (value == null) {
            throw new IOException("intent cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, value);
        jsonWriter.endObject();
    }
}
