/*
 * Reads and writes a Priced value as a JSON object with the keys type, url and resolution. The url
 * key is stored in the id field and resolution in the price field. It uses Gson's built-in string
 * adapter and a shared double reader from CommonAdapters, and needs nothing from the Gson
 * instance, so the constructor ignores it. Both directions require type and url to be non-null.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.model.order.Priced;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MediaSourceAdapter2 extends TypeAdapter<Priced> {

    // The type token is built here but not kept.
    static {
        TypeToken.get(Priced.class);
    }

    public MediaSourceAdapter2(Gson context){
    }

    @Override
    public Priced read(JsonReader reader) throws IOException {

        JsonToken tokenType = reader.peek();
        if (JsonToken.NULL == tokenType) {
            reader.nextNull();
            return null;
        }

        // Malformed input reads as null and does not throw, and the reader is moved past the whole
        // value so the caller can continue.
        if (JsonToken.BEGIN_OBJECT != tokenType) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Priced result = new Priced();
        while (reader.hasNext()) {

            String name = reader.nextName();

            switch (name) {
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                case "url":
                    result.id = TypeAdapters.STRING.read(reader);
                    break;
                case "resolution":
                    result.price = CommonAdapters.DoubleAdapter.read(reader, result.price);
                    break;
                default:
                    reader.skipValue();
            }

        }
        reader.endObject();
        // Both required keys are checked only after the object is closed; type is checked first,
        // so input missing both reports the type error.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.id == null) {
            throw new IOException("url cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, Priced value) throws IOException {

        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.type);
        writer.name("url");
        if (value.id == null) {
            throw new IOException("url cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.id);
        writer.name("resolution");
        writer.value(value.price);
        writer.endObject();
    }
}
