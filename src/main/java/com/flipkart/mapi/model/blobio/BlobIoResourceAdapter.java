/*
 * Converts BlobIoResource to and from a JSON object whose location and blobIoResourceId strings
 * are both required. Writing throws an IOException as soon as a required field is null. Reading
 * consumes the whole object first, then rejects it if either field is missing or was given as JSON
 * null. A null resource itself is still allowed in both directions and maps to JSON null.
 */
package com.flipkart.mapi.model.blobio;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import blobiomodel.BlobIoResource;

import java.io.IOException;

/**
 * GsonTypeAdapter (de)serialising BlobIoResource
 */
public final class BlobIoResourceAdapter extends TypeAdapter<BlobIoResource> {
    static {
        TypeToken.get(BlobIoResource.class);
    }

    public BlobIoResourceAdapter(Gson context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, BlobIoResource data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("location");
        String locationVar = data.location;
        // beginObject has already been emitted when the else branch throws, so the writer is left
        // inside an unfinished object and the caller must discard that output.
        if (locationVar != null) {
            TypeAdapters.STRING.write(writer, locationVar);
        } else {
            // missing required field location
            throw new IOException("location cannot be null");
        }
        writer.name("blobIoResourceId");
        String blobIoResourceIdVar = data.blobIoResourceId;
        // If location passed, its name and value are already written before this check can fail.
        if (blobIoResourceIdVar != null) {
            TypeAdapters.STRING.write(writer, blobIoResourceIdVar);
        } else {
            // missing required field blobIoResourceId
            throw new IOException("blobIoResourceId cannot be null");
        }
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public BlobIoResource read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            // unexpected token
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        BlobIoResource data = new BlobIoResource();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "location":
                    // Gson's string adapter turns a JSON null into null, which the checks after
                    // the loop then reject, and accepts numbers, so "location": 5 becomes "5".
                    data.location = TypeAdapters.STRING.read(reader);
                    break;
                case "blobIoResourceId":
                    data.blobIoResourceId = TypeAdapters.STRING.read(reader);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        reader.endObject();
        // Checked only after endObject, so the reader is past the object even when this throws.
        if (data.location == null) {
            throw new IOException("location cannot be null");
        }
        // Example: {"location":"x","blobIoResourceId":null} passes the location check, then fails
        // here because the explicit null left the id null.
        if (data.blobIoResourceId == null) {
            throw new IOException("blobIoResourceId cannot be null");
        }
        return data;
    }
}
