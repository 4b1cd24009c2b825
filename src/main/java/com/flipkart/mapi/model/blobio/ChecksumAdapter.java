/*
 * Converts Checksum, which holds one required checksum string, to and from a JSON object. Writing
 * throws before closing the object when the string is null. Reading throws after the object has
 * been consumed when the key is absent or set to JSON null. A null Checksum reference maps to JSON
 * null in both directions.
 */
package com.flipkart.mapi.model.blobio;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import blobiomodel.Checksum;

import java.io.IOException;

/**
 * GsonTypeAdapter (de)serialising Checksum
 */
public final class ChecksumAdapter extends TypeAdapter<Checksum> {
    static {
        TypeToken.get(Checksum.class);
    }

    public ChecksumAdapter(Gson context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, Checksum data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("checksum");
        String checksumVar = data.checksum;
        // Failing here leaves an opened object on the writer with no name written yet.
        if (checksumVar != null) {
            TypeAdapters.STRING.write(writer, checksumVar);
        } else {
            // missing required field checksum
            throw new IOException("checksum cannot be null");
        }
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Checksum read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // A non-object value yields null without reaching the required-field check below.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            // unexpected token
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Checksum data = new Checksum();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "checksum":
                    // Booleans and numbers are accepted as text, so "checksum": true is stored as
                    // "true".
                    data.checksum = TypeAdapters.STRING.read(reader);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        reader.endObject();
        // Example: both {} and {"checksum":null} end the loop with checksum still null and fail
        // here.
        if (data.checksum == null) {
            throw new IOException("checksum cannot be null");
        }
        return data;
    }
}
