/*
 * Writes SnackbarMessage as a JSON object with the keys showMessage, message and intent, and reads
 * such an object back into a new instance. Only the two strings can be null; showMessage is a
 * primitive and is always written as true or false. No key is required on read, and unknown keys
 * are skipped.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import java.io.IOException;

public final class SnackbarMessageTypeAdapter extends TypeAdapter<SnackbarMessage> {
    public static final TypeToken<SnackbarMessage> typeToken = TypeToken.get(SnackbarMessage.class);
    public SnackbarMessageTypeAdapter(Gson gson) {
    }
    public void write(JsonWriter out, SnackbarMessage value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("showMessage");
        // Uses JsonWriter.value(boolean) directly, since a primitive has no null case to branch
        // on.
        out.value(value.showMessage);
        out.name("message");
        String message = value.message;
        if(message != null) {
            TypeAdapters.STRING.write(out, message);
        } else {
            out.nullValue();
        }
        out.name("intent");
        String intent = value.intent;
        if(intent != null) {
            TypeAdapters.STRING.write(out, intent);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
    public SnackbarMessage read(JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null rather than raising an error.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SnackbarMessage retVal = new SnackbarMessage();
        while(in.hasNext()) {
            String name = in.nextName();
            switch (name){
                case "showMessage":
                    // BooleanAdapter receives the field's current value alongside the reader; on a
                    // fresh instance that value is false.
                    retVal.showMessage = BooleanAdapter.read(in, retVal.showMessage);
                    break;
                case "message":
                    retVal.message = TypeAdapters.STRING.read(in);
                    break;
                case "intent":
                    retVal.intent = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // For example, {"message":"Added"} yields showMessage false, message "Added" and intent
        // null.
        return retVal;
    }
}
