/*
 * Serializes EmptyBottomBarData as an empty JSON object and parses any JSON object into a fresh
 * EmptyBottomBarData, discarding every member the object contains. JSON null maps to null, and any
 * other non-object value is skipped and also yields null.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar;

import bottombar.EmptyBottomBarData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyBottomBarTypeAdapter extends TypeAdapter<EmptyBottomBarData> {
    static {
        TypeToken.get(EmptyBottomBarData.class);
    }

    /**
     * No delegate adapters are looked up because no fields of this type are serialized.
     */
    public EmptyBottomBarTypeAdapter(Gson gson) {
    }


    @Override
    public void write(JsonWriter out, final EmptyBottomBarData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // A non-null value is always written as {}, whatever its contents.
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyBottomBarData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        EmptyBottomBarData instance = new EmptyBottomBarData();
        for (; in.hasNext(); ) {
            final String name = in.nextName();
            switch (name) {
                // Each member is consumed with skipValue so the reader is positioned at the
                // closing brace before endObject is called.
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
        return instance;
    }
}
