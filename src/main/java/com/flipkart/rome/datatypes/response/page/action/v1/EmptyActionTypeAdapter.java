/*
 * Reads and writes EmptyAction as a JSON object with no properties. Reading accepts any object and
 * discards all of its members, and writing always produces {}. JSON null maps to null in both
 * directions, and a non-object value is skipped and read as null.
 */
package com.flipkart.rome.datatypes.response.page.action.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import actionmodel.EmptyAction;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyActionTypeAdapter extends TypeAdapter<EmptyAction> {


    static {
        TypeToken.get(EmptyAction.class);
    }

    public EmptyActionTypeAdapter(Gson gson) {

    }

    @Override
    public EmptyAction read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        EmptyAction instance = new EmptyAction();

        // Every key falls into the default branch, so this loop only drains the object; for
        // example {"a":1,"b":[2]} yields a fresh EmptyAction.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, EmptyAction instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.endObject();
    }
}
