/*
 * Maps CockpitEnumData to and from an empty JSON object. read consumes an object, discards every
 * member and returns a freshly constructed instance. write emits {} whatever the instance holds.
 * Null and non-object input read as null.
 */
package com.flipkart.rome.datatypes.response.fintech.cockpit.enums;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cockpit.CockpitEnumData;

import java.io.IOException;

public final class CockpitEnumTypeAdapter extends TypeAdapter<CockpitEnumData> {
    static {
        TypeToken.get(CockpitEnumData.class);
    }

    public CockpitEnumTypeAdapter(final Gson gson) {
    }

    @Override public CockpitEnumData read(final JsonReader reader) throws IOException {
        final JsonToken na = reader.peek();
        if (JsonToken.NULL == na) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != na) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final CockpitEnumData result = new CockpitEnumData();
        while (reader.hasNext()) {
            final String _name = reader.nextName();
            // With only a default case, every key's value is skipped, so no data from the JSON
            // reaches the result.
            switch (_name) {
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override public void write(final JsonWriter writer, final CockpitEnumData data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        // Nothing from data is written, so a write followed by a read yields a default
        // CockpitEnumData.
        writer.beginObject();
        writer.endObject();
    }
}
