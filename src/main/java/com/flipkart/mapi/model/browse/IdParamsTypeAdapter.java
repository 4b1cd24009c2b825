/*
 * Converts IdParams to and from a JSON object with two string keys, "id" and "params", assigning
 * the package-private fields directly instead of calling setters. It needs no other adapter, so
 * the constructor stores nothing.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class IdParamsTypeAdapter extends com.google.gson.TypeAdapter<IdParams> {
    public static final TypeToken<IdParams> typeToken = TypeToken.get(IdParams.class);

    public IdParamsTypeAdapter(com.google.gson.Gson gson) {
    }

    /**
     * A JSON null gives null, and any other non-object is skipped and gives null. Unknown keys are
     * skipped, a repeated key keeps its last value, and a missing key leaves that field null.
     */
    public IdParams read(com.google.gson.stream.JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        IdParams entity = new IdParams();
        while (reader.hasNext()) {
            String name = reader.nextName();
            String value;
            switch (name) {
                case "id":
                    // Gson's STRING adapter turns a JSON null into null and a number or boolean
                    // into its text, so {"id": 42} stores "42".
                    value = TypeAdapters.STRING.read(reader);
                    entity.id = value;
                    break;
                case "params":
                    value = TypeAdapters.STRING.read(reader);
                    entity.params = value;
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
     * Both keys are always written, with null where unset, so an empty IdParams becomes
     * {"id":null,"params":null}.
     */
    public void write(com.google.gson.stream.JsonWriter writer, IdParams entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        if (entity.id != null) {
            TypeAdapters.STRING.write(writer, entity.id);
        } else {
            writer.nullValue();
        }
        writer.name("params");
        if (entity.params != null) {
            TypeAdapters.STRING.write(writer, entity.params);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
