/*
 * Gson adapter for OfferCard. read peeks the next token: a JSON null gives null, and any
 * non-object value is skipped and also gives null, while an object is filled field by field in
 * readObject. readObject accepts keys in any order, skips unknown ones, and after closing the
 * object rejects a card whose inherited type is still null. write emits type, actionAvailable,
 * description, iconUrl, id, title, subTitle and tncAvailable in that order. It writes JSON null
 * for absent strings and always writes both booleans.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OfferCardTypeAdapter extends TypeAdapter<OfferCard> {
    // The token is built but not kept.
    static {
        TypeToken.get(OfferCard.class);
    }

    /**
     * The Gson argument is unused, since only the built-in string handling and the boolean helper
     * are needed.
     */
    public OfferCardTypeAdapter(Gson gson) {
    }

    @Override
    public OfferCard read(JsonReader jsonReader) throws IOException {
        JsonToken nextToken = jsonReader.peek();
        if (JsonToken.NULL == nextToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            return readObject(jsonReader, new OfferCard());
        }
    }

    private OfferCard readObject(JsonReader reader, OfferCard modelItem) throws IOException {

        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            switch (fieldName) {
                case "type":
                    // type is declared in BaseModel, not in OfferCard, but it is read here like
                    // any other string.
                    modelItem.type = TypeAdapters.STRING.read(reader);
                    break;
                case "actionAvailable":
                    // The boolean helper receives the field's current value, which is false on a
                    // fresh OfferCard; the same holds for tncAvailable below.
                    modelItem.actionAvailable = GsonAdapters.BooleanAdapter.read(reader, modelItem.actionAvailable);
                    break;
                case "description":
                    modelItem.description = TypeAdapters.STRING.read(reader);
                    break;
                case "iconUrl":
                    modelItem.iconUrl = TypeAdapters.STRING.read(reader);
                    break;
                // The JSON key is id while the field is offerId. write uses the same key, so
                // reading and writing stay symmetric.
                case "id":
                    modelItem.offerId = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    modelItem.title = TypeAdapters.STRING.read(reader);
                    break;
                case "subTitle":
                    modelItem.subTitle = TypeAdapters.STRING.read(reader);
                    break;
                case "tncAvailable":
                    modelItem.tncAvailable = GsonAdapters.BooleanAdapter.read(reader, modelItem.tncAvailable);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // This is checked only after endObject, so the reader is already past this object. A
        // missing "type" key and "type": null both raise an IOException.
        if (modelItem.type == null) {
            throw new IOException("type cannot be null");
        }
        return modelItem;
    }

    @Override
    public void write(JsonWriter writer, OfferCard modelItem) throws IOException {
        if (modelItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // Failing here leaves the writer with an opened object and a written name, so the output
        // so far is not a complete value.
        if (modelItem.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, modelItem.type);
        }

        writer.name("actionAvailable");
        writer.value(modelItem.actionAvailable);
        writer.name("description");
        if (modelItem.description != null) {
            TypeAdapters.STRING.write(writer, modelItem.description);
        } else {
            writer.nullValue();
        }
        writer.name("iconUrl");
        if (modelItem.iconUrl != null) {
            TypeAdapters.STRING.write(writer, modelItem.iconUrl);
        } else {
            writer.nullValue();
        }
        writer.name("id");
        if (modelItem.offerId != null) {
            TypeAdapters.STRING.write(writer, modelItem.offerId);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (modelItem.title != null) {
            TypeAdapters.STRING.write(writer, modelItem.title);
        } else {
            writer.nullValue();
        }
        writer.name("subTitle");
        if (modelItem.subTitle != null) {
            TypeAdapters.STRING.write(writer, modelItem.subTitle);
        } else {
            writer.nullValue();
        }
        writer.name("tncAvailable");
        writer.value(modelItem.tncAvailable);

        writer.endObject();
    }
}
