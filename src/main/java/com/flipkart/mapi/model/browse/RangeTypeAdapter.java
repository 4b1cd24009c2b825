/*
 * Reads and writes Range as a JSON object with "from" and "to" keys. Both bounds share one
 * KeyValue adapter, fetched from Gson once in the constructor through KeyValueTypeAdapter's token,
 * so that lookup happens only once per adapter instance.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class RangeTypeAdapter extends com.google.gson.TypeAdapter<Range> {
    public static final TypeToken<Range> typeToken = TypeToken.get(Range.class);
    private final com.google.gson.TypeAdapter<KeyValue> valueAdapter;

    public RangeTypeAdapter(com.google.gson.Gson gson) {
        this.valueAdapter = gson.getAdapter(KeyValueTypeAdapter.typeToken);
    }

    /**
     * A JSON null gives null, and any other non-object is skipped and gives null. "to" and "from"
     * may come in either order, a missing bound stays null, and a bound given as JSON null gets
     * whatever the KeyValue adapter returns for it.
     */
    public Range read(com.google.gson.stream.JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Range entity = new Range();
        while (reader.hasNext()) {
            String name = reader.nextName();
            KeyValue read;
            switch (name) {
                case "to":
                    read = this.valueAdapter.read(reader);
                    entity.to = read;
                    break;
                case "from":
                    read = this.valueAdapter.read(reader);
                    entity.from = read;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return entity;
    }

    /**
     * Writes "from" before "to", with JSON null for an unset bound. A null Range becomes a bare
     * JSON null.
     */
    public void write(com.google.gson.stream.JsonWriter writer, Range entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("from");
        if (entity.from != null) {
            this.valueAdapter.write(writer, entity.from);
        } else {
            writer.nullValue();
        }
        writer.name("to");
        if (entity.to != null) {
            this.valueAdapter.write(writer, entity.to);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
