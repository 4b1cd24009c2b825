/*
 * Converts RecordData to and from an upload-status JSON object whose keys are stored in RecordData
 * fields with different names: clientId in subtitle, uploadId in title, totalSize in endTime,
 * uploaded in startTime, uploadStatus in label, resourceID in description, errorCode in count and
 * errorMessage in code. Reading walks the object key by key in any order and then insists that
 * uploadId, clientId and uploadStatus were set. Writing emits all eight keys and enforces the same
 * three as present.
 */
package com.flipkart.mapi.model.upload;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import model.RecordData;

import java.io.IOException;

public final class UploadResponseAdapter extends TypeAdapter<RecordData> {

    static {
        // Resolves the type token at class load; the result is not kept.
        TypeToken.get(RecordData.class);
    }

    /**
     * Takes the Gson instance only to match the factory's call; nothing is kept from it.
     */
    public UploadResponseAdapter(Gson gson) {
    }

    @Override
    public RecordData read(JsonReader reader) throws IOException {

        // A JSON null reads as a null record. Any other non-object value is skipped whole, so the
        // reader stays positioned after it, and it also yields null.
        final JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final RecordData target = new RecordData();

        while (reader.hasNext()) {
            final String key = reader.nextName();
            // Keys are matched exactly and case-sensitively. Unknown keys are skipped, and a
            // repeated key overwrites the earlier value.
            switch (key) {

                case "clientId":
                    target.subtitle = TypeAdapters.STRING.read(reader);
                    break;

                case "uploadId":
                    target.title = TypeAdapters.STRING.read(reader);
                    break;
                case "totalSize":
                    // The numeric readers receive the field's current value, which is whatever a
                    // new RecordData holds unless the key already appeared earlier in this object.
                    target.endTime = CommonAdapters.NumberAdapter.read(reader,target.endTime);
                    break;
                case "uploaded":
                    target.startTime = CommonAdapters.NumberAdapter.read(reader,target.startTime);
                    break;
                case "uploadStatus":
                    target.label = TypeAdapters.STRING.read(reader);
                    break;

                case "resourceID":
                    target.description = TypeAdapters.STRING.read(reader);
                    break;

                case "errorCode":
                    target.count = CommonAdapters.NumberAdapter2.read(reader,target.count);
                    break;

                case "errorMessage":
                    target.code = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // These checks run after endObject, so the whole object is consumed first. A key present
        // with a JSON null value fails just like a missing key, since the string adapter returns
        // null for it.
        if (target.title == null) {
            throw new IOException("uploadId cannot be null");
        }
        if (target.subtitle == null) {
            throw new IOException("clientId cannot be null");
        }
        if (target.label == null) {
            throw new IOException("uploadStatus cannot be null");
        }

        return target;
    }

    @Override
    public void write(JsonWriter out, RecordData uploadResponse) throws IOException {
        if (uploadResponse == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // Key order here need not match any input, because read accepts keys in any order.
        out.name("uploadId");
        String uploadId = uploadResponse.title;
        if (uploadId != null) {
            TypeAdapters.STRING.write(out, uploadId);
        } else {
            throw new IOException("uploadId cannot be null");
        }

        out.name("clientId");
        String clientId = uploadResponse.subtitle;
        if (clientId != null) {
            TypeAdapters.STRING.write(out, clientId);
        } else {
            throw new IOException("clientId cannot be null");
        }

        out.name("uploadStatus");
        String uploadStatus = uploadResponse.label;
        if (uploadStatus != null) {
            TypeAdapters.STRING.write(out, uploadStatus);
        } else {
            throw new IOException("uploadStatus cannot be null");
        }

        // Optional strings are written as JSON null rather than skipped; whether the writer keeps
        // such entries depends on its serializeNulls setting.
        out.name("resourceID");
        String resourceId = uploadResponse.description;
        if (resourceId != null) {
            TypeAdapters.STRING.write(out, resourceId);
        } else {
            out.nullValue();
        }

        out.name("errorMessage");
        String errorMessage = uploadResponse.code;
        if (errorMessage != null) {
            TypeAdapters.STRING.write(out, errorMessage);
        } else {
            out.nullValue();
        }

        // The numeric fields are copied into primitive locals and always written as numbers, with
        // no null branch.
        out.name("errorCode");
        int errorCode = uploadResponse.count;
       out.value(errorCode);

        out.name("uploaded");
        long uploaded = uploadResponse.startTime;
        out.value(uploaded);

        out.name("totalSize");
        long totalSize = uploadResponse.endTime;
        out.value(totalSize);

        out.endObject();
    }
}
