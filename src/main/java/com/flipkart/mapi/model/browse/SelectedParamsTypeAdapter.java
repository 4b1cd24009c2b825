/*
 * Converts SelectableParams to and from a JSON object with a "selected" flag and a "params"
 * string. read fills a new SelectableParams key by key, and write emits both keys on every call.
 * The constructor takes no adapter from Gson, because the flag goes through CommonAdapters and the
 * string through Gson's built-in STRING adapter.
 */
package com.flipkart.mapi.model.browse;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import app.widget3.SelectableParams;

import java.io.IOException;

public final class SelectedParamsTypeAdapter extends com.google.gson.TypeAdapter<SelectableParams> {
    public static final TypeToken<SelectableParams> typeToken = TypeToken.get(SelectableParams.class);

    public SelectedParamsTypeAdapter(com.google.gson.Gson gson) {
    }

    /**
     * A JSON null gives null, and any other non-object is skipped and gives null. Unknown keys are
     * skipped, a repeated key keeps its last value, and a missing key leaves the field as
     * SelectableParams' constructor set it.
     */
    public SelectableParams read(com.google.gson.stream.JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SelectableParams entity = new SelectableParams();
        while (reader.hasNext()) {
            String name = reader.nextName();
            boolean selected;
            String params;
            switch (name) {
                case "selected":
                    // The flag's current value is passed to CommonAdapters.BooleanAdapter as its
                    // second argument, and the result is held in a primitive boolean before it is
                    // stored.
                    selected = CommonAdapters.BooleanAdapter.read(reader, entity.selected);
                    entity.selected = selected;
                    break;
                case "params":
                    params = TypeAdapters.STRING.read(reader);
                    entity.params = params;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return entity;
    }

    public void write(com.google.gson.stream.JsonWriter writer, SelectableParams entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("selected");
        // selected is handed to writer.value with no null check, unlike params, which falls back
        // to JSON null.
        writer.value(entity.selected);
        writer.name("params");
        if (entity.params != null) {
            TypeAdapters.STRING.write(writer, entity.params);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
