/*
 * Converts ValueFlag to and from a two-member JSON object in which "slotHash" fills the key field
 * and "expired" fills the selected field. Reading accepts the members in any order and ignores
 * other keys. Writing puts slotHash first and expired second. No field is required in either
 * direction.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.page2.ValueFlag;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SlotInfoTypeAdapter extends TypeAdapter<ValueFlag> {

    public static final TypeToken<ValueFlag> typeToken = TypeToken.get(ValueFlag.class);

    public SlotInfoTypeAdapter(Gson context) {
    }

    @Override
    public ValueFlag read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ValueFlag event = new ValueFlag();
        while (jsonReader.hasNext()) {
            final String key = jsonReader.nextName();
            switch (key) {
                // The JSON name and the field name differ: "expired" lands in selected, and
                // readBoolean is given the current value of that field on the new instance.
                case "expired":
                    event.selected = CommonAdapters.BooleanAdapter.readBoolean(jsonReader, event.selected);
                    break;
                case "slotHash":
                    event.key = TypeAdapters.STRING.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return event;
    }

    @Override
    public void write(JsonWriter jsonWriter, ValueFlag model) throws IOException {
        if (model == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // slotHash is written as null when key is null, whereas expired is written straight from
        // selected with no null branch.
        jsonWriter.name("slotHash");
        if (model.key != null) {
            TypeAdapters.STRING.write(jsonWriter, model.key);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("expired");
        jsonWriter.value(model.selected);
        jsonWriter.endObject();
    }
}
