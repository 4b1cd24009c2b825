/*
 * Reads and writes TextCard as a JSON object with the keys type and description. read gives null
 * for a JSON null, and for any non-object value after skipping it. An object is filled by
 * readObject, which ignores unknown keys and rejects a result whose type is null. write emits type
 * and then description, with JSON null for a missing description, and refuses to write a card
 * without a type.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextCardTypeAdapter extends TypeAdapter<TextCard> {
    // The token is built but not kept.
    static {
        TypeToken.get(TextCard.class);
    }

    /**
     * The Gson argument is not used here.
     */
    public TextCardTypeAdapter(Gson gson) {
    }

    @Override
    public TextCard read(JsonReader jsonReader) throws IOException {
        JsonToken nextToken = jsonReader.peek();
        if (JsonToken.NULL == nextToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            return readObject(jsonReader, new TextCard());
        }
    }

    private TextCard readObject(JsonReader reader, TextCard modelItem) throws IOException {

        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            switch (fieldName) {
                case "type":
                    modelItem.type = TypeAdapters.STRING.read(reader);
                    break;
                case "description":
                    modelItem.description = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The check runs after endObject. An object such as {"description":"x"} with no type key
        // is fully consumed and then rejected with an IOException.
        if (modelItem.type == null) {
            throw new IOException("type cannot be null");
        }
        return modelItem;
    }

    @Override
    public void write(JsonWriter writer, TextCard modelItem) throws IOException {
        if (modelItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // The exception comes after beginObject and the type name have been written, which leaves
        // the output unfinished.
        if (modelItem.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, modelItem.type);
        }

        writer.name("description");
        if (modelItem.description != null) {
            TypeAdapters.STRING.write(writer, modelItem.description);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
