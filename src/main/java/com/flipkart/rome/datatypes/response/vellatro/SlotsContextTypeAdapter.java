/*
 * Converts app.model2.Section to and from JSON, mapping the JSON key "slots" to the items list and
 * "context" to the title string. The list adapter wraps the Gson-resolved BaseRecord adapter in a
 * CommonAdapters.ListAdapter backed by an ArrayListFactory, and both directions use it.
 * StagFactory creates this adapter whenever Gson asks for Section.
 */
package com.flipkart.rome.datatypes.response.vellatro;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import app.model2.Section;
import entity.BaseRecord;

public final class SlotsContextTypeAdapter extends TypeAdapter<Section> {
    public static final TypeToken<Section> TYPE_TOKEN = TypeToken.get(Section.class);
    private final TypeAdapter<BaseRecord> slotAdapter;
    private final TypeAdapter<List<BaseRecord>> slotListAdapter;

    public SlotsContextTypeAdapter(Gson gson) {
        // Gson resolves the element adapter for BaseRecord, so the registered adapter decides how
        // each slot is read and written.
        this.slotAdapter = gson.getAdapter(TypeToken.get(BaseRecord.class));
        this.slotListAdapter = new CommonAdapters.ListAdapter<>(this.slotAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Section read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // A non-object value is skipped whole and yields null.
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            Section instance = new Section();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // JSON names differ from field names: "slots" fills items and "context" fills
                // title. For {"context":"x"}, title becomes "x" and items keeps its constructor
                // value.
                if (nextName.equals("slots")) {
                    instance.items = this.slotListAdapter.read(reader);
                } else if (nextName.equals("context")) {
                    instance.title = TypeAdapters.STRING.read(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            return instance;
        }
    }

    @Override
    public void write(JsonWriter writer, Section instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Writing uses the same JSON names as reading, so written output reads back into the same
        // fields.
        writer.name("slots");
        List<BaseRecord> slots = instance.items;
        if (slots != null) {
            this.slotListAdapter.write(writer, slots);
        } else {
            writer.nullValue();
        }
        writer.name("context");
        String title = instance.title;
        if (title != null) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
