/*
 * Reads and writes a ProductRecord as a JSON object with the keys type, url, sourceType and
 * resolution. The url key maps to the id field and resolution to the price field. It needs nothing
 * from Gson, so the constructor ignores its argument. The public token lets VideoMediaAdapter2
 * fetch the registered element adapter for its sources list. type, url and sourceType are required
 * in both directions.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.model.order.ProductRecord;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoSourceAdapter extends TypeAdapter<ProductRecord> {

    public static final TypeToken<ProductRecord> typeToken = TypeToken.get(ProductRecord.class);

    public VideoSourceAdapter(Gson context){
    }

    @Override
    public ProductRecord read(JsonReader reader) throws IOException {

        JsonToken tokenType = reader.peek();
        if (JsonToken.NULL == tokenType) {
            reader.nextNull();
            return null;
        }

        // Non-object input is skipped whole and yields null, not an error.
        if (JsonToken.BEGIN_OBJECT != tokenType) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ProductRecord result = new ProductRecord();
        while (reader.hasNext()) {

            String name = reader.nextName();

            // Keys are matched in any order, unknown ones are skipped, and a repeated key keeps
            // its last value.
            switch (name) {
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                case "url":
                    result.id = TypeAdapters.STRING.read(reader);
                    break;
                case "sourceType":
                    result.sourceType = TypeAdapters.STRING.read(reader);
                    break;
                case "resolution":
                    result.price = CommonAdapters.DoubleAdapter.read(reader, result.price);
                    break;
                default:
                    reader.skipValue();
            }

        }
        reader.endObject();
        // The three checks run after the object is closed, in the order type, url, sourceType;
        // input missing all three reports the type error.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.id == null) {
            throw new IOException("url cannot be null");
        }
        if (result.sourceType == null) {
            throw new IOException("sourceType cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductRecord value) throws IOException {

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
        // Write order is type, url, resolution, sourceType, which differs from the case order in
        // read; read accepts either because it does not depend on key order.
        writer.name("resolution");
        writer.value(value.price);
        writer.name("sourceType");
        if (value.sourceType == null) {
            throw new IOException("sourceType cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.sourceType);
        writer.endObject();
    }
}
