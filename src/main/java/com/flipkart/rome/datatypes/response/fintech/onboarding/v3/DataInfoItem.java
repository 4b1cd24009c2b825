/*
 * Maps a TextEntry to a two-key JSON object and back, with heading for its key field and text for
 * its value field. DataInfoBanner reads and writes its dataInfoList elements through this adapter.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.consent.TextEntry;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DataInfoItem
extends TypeAdapter<TextEntry> {
    public static final TypeToken<TextEntry> TYPE_TOKEN = TypeToken.get(TextEntry.class);

    public DataInfoItem(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter w, TextEntry entry) throws IOException {
        if (entry == null) {
            w.nullValue();
            return;
        }
        // Both keys are written every time, heading first and then text.
        w.beginObject();
        w.name("heading");
        String key = entry.key;
        if (key != null) {
            TypeAdapters.STRING.write(w, key);
        } else {
            w.nullValue();
        }
        w.name("text");
        String value = entry.value;
        if (value != null) {
            TypeAdapters.STRING.write(w, value);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public TextEntry read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        // A non-object value, such as the number 5 in place of an entry, is consumed and null is
        // returned. The caller then decides what a null element means.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        TextEntry entry = new TextEntry();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                // Example: {"text":"b","heading":"a"} yields key "a" and value "b"; key order in
                // the input does not matter.
                case "heading": {
                    entry.key = TypeAdapters.STRING.read(r);
                    break;
                }
                case "text": {
                    entry.value = TypeAdapters.STRING.read(r);
                    break;
                }
                default: {
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return entry;
    }
}
