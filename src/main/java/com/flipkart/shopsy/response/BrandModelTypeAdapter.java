/*
 * Converts BrandModel to and from JSON with Gson's streaming reader and writer, handling only the
 * string keys "brand" and "model". read consumes exactly one JSON value whatever its shape, so the
 * enclosing parse can carry on: a JSON null or a non-object gives null, and unknown keys are
 * skipped. write emits an object with both keys, passing null fields to the writer as JSON null.
 */
package com.flipkart.shopsy.response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import models.BrandModel;

import java.io.IOException;

public final class BrandModelTypeAdapter extends TypeAdapter<BrandModel> {

    /**
     * The Gson context is not used, because both fields are plain strings and need no nested
     * adapters.
     */
    public BrandModelTypeAdapter(Gson context) {
    }

    public static final TypeToken<BrandModel> typeToken = TypeToken.get(BrandModel.class);

    @Override
    public BrandModel read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A bare string, number or array here is skipped rather than thrown on, so a malformed
        // value becomes null instead of failing the whole parse.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        BrandModel instance = new BrandModel();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "brand": {
                    instance.brand = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "model": {
                    instance.model = TypeAdapters.STRING.read(reader);
                    break;
                }
                // Keys other than the two known ones are skipped, so extra fields in the input do
                // not break parsing.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, BrandModel instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("brand");
        String brand = instance.brand;
        // Null fields go through writer.nullValue(), so whether the key appears at all depends on
        // the writer's serialize-nulls setting.
        if (brand != null) {
            TypeAdapters.STRING.write(writer, brand);
        } else {
            writer.nullValue();
        }
        writer.name("model");
        String model = instance.model;
        if (model != null) {
            TypeAdapters.STRING.write(writer, model);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
