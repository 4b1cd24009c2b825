/*
 * Converts UploadStatus to and from a JSON object where uploadStatus is required and location and
 * uploadedRanges are optional strings. Write emits the three keys in a fixed order, puts JSON null
 * for a missing optional field, and throws if uploadStatus is null. Read accepts the keys in any
 * order and rejects the object only after consuming it, if uploadStatus ended up null.
 */
package com.flipkart.mapi.model.blobio;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import blobiomodel.UploadStatus;

import java.io.IOException;

/**
 * GsonTypeAdapter (de)serialising UploadStatus
 */
public final class UploadStatusAdapter extends TypeAdapter<UploadStatus> {
    static {
        TypeToken.get(UploadStatus.class);
    }

    public UploadStatusAdapter(Gson context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, UploadStatus data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("uploadStatus");
        String uploadStatusVar = data.uploadStatus;
        // The status is handled first, so when it is null nothing beyond the opening of the object
        // has been written.
        if (uploadStatusVar != null) {
            TypeAdapters.STRING.write(writer, uploadStatusVar);
        } else {
            // missing required field uploadStatus
            throw new IOException("uploadStatus cannot be null");
        }
        writer.name("location");
        String locationVar = data.location;
        // Unlike uploadStatus, a null location is written as JSON null instead of failing.
        if (locationVar != null) {
            TypeAdapters.STRING.write(writer, locationVar);
        } else {
            writer.nullValue();
        }
        writer.name("uploadedRanges");
        String uploadedRangesVar = data.uploadedRanges;
        if (uploadedRangesVar != null) {
            TypeAdapters.STRING.write(writer, uploadedRangesVar);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public UploadStatus read(JsonReader reader) throws IOException {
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
        UploadStatus data = new UploadStatus();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "uploadStatus":
                    data.uploadStatus = TypeAdapters.STRING.read(reader);
                    break;
                case "location":
                    data.location = TypeAdapters.STRING.read(reader);
                    break;
                case "uploadedRanges":
                    // uploadedRanges is stored as a plain string; its content is not parsed here.
                    data.uploadedRanges = TypeAdapters.STRING.read(reader);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        reader.endObject();
        // Only the status is enforced. Example: {"location":"x","uploadedRanges":"0-9"} reads both
        // keys and then fails here, while {"uploadStatus":"done"} succeeds with the other two
        // fields left as the constructor set them.
        if (data.uploadStatus == null) {
            throw new IOException("uploadStatus cannot be null");
        }
        return data;
    }
}
