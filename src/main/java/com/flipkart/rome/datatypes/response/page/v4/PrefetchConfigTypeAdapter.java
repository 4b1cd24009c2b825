/*
 * Converts between Badge and a prefetch-config JSON object with an integer position and an
 * enablePrefetch flag. The JSON key position is held in count and enablePrefetch in highlighted.
 * The constructor ignores its Gson argument, and unknown keys are skipped on read.
 */
package com.flipkart.rome.datatypes.response.page.v4;
import adapters.CommonAdapters;

import app.model8.Badge;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PrefetchConfigTypeAdapter extends TypeAdapter<Badge> {

    /**
     * Token for fetching the Badge adapter from a Gson instance.
     */
    public static final TypeToken<Badge> TYPE_TOKEN = TypeToken.get(Badge.class);

    public PrefetchConfigTypeAdapter(Gson context) {

    }

    @Override
    public Badge read(JsonReader reader) throws IOException {
        // A JSON null gives null, and any other non-object value is skipped and also gives null.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Badge instance = new Badge();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "position":
                    // position is read with IntegerAdapter.read, without the field's current
                    // value, unlike enablePrefetch below.
                    instance.count = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "enablePrefetch":
                    // The flag helper receives the current highlighted value along with the reader
                    // and its result is stored.
                    instance.highlighted = CommonAdapters.BooleanAdapter.readInto(reader, instance.highlighted);
                    break;
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Badge value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("position");
        // A null count is written as "position": null, so the key is always present.
        if (value.count != null) {
            CommonAdapters.IntegerAdapter.write(writer, value.count);
        } else {
            writer.nullValue();
        }
        writer.name("enablePrefetch");
        // The flag is written straight through JsonWriter.value with no null branch.
        writer.value(value.highlighted);
        writer.endObject();
    }
}
