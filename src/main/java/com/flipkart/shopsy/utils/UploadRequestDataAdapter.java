/*
 * Converts BlobUploadConfig to and from a JSON object for Gson, mapping each JSON key to a field
 * with a different name, for example "clientId" to imageUrl and "checksum" to description. read
 * fills a fresh BlobUploadConfig field by field and skips unknown keys. It rejects the object if
 * clientId, uploadId, filePath, flipkartClient, contentType or headers is missing or null. write
 * emits every key in a fixed order, writing null for optional strings and throwing for the same
 * six required ones. Headers use a string map adapter, and the range list reuses Gson's own
 * LongRange adapter inside a list adapter.
 */
package com.flipkart.shopsy.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import adapters.CommonAdapters;

/**
 * TypeAdapter for BlobUploadConfig.
 */
public final class UploadRequestDataAdapter extends TypeAdapter<BlobUploadConfig> {
    /**
     * Reads and writes headers as a HashMap of string to string.
     */
    private final TypeAdapter<HashMap<String, String>> headersAdapter;
    private final TypeAdapter<LongRange> rangeAdapter;
    /**
     * Wraps rangeAdapter and builds ArrayList instances when reading.
     */
    private final TypeAdapter<List<LongRange>> rangeListAdapter;

    static {
        TypeToken.get(BlobUploadConfig.class);
    }

    /**
     * The Gson instance is used only to look up the LongRange adapter, so LongRange follows
     * whatever registration that Gson carries.
     */
    public UploadRequestDataAdapter(Gson context) {
        TypeToken<LongRange> rangeType = TypeToken.get(LongRange.class);
        headersAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING,
                new CommonAdapters.HashMapFactory<String, String>());
        rangeAdapter = context.getAdapter(rangeType);
        rangeListAdapter = new CommonAdapters.ListAdapter<>(rangeAdapter,new CommonAdapters.ArrayListFactory<LongRange>());
    }

    @Override
    public BlobUploadConfig read(JsonReader in) throws IOException {
        // JSON null yields a null config.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            // This is always a plain BlobUploadConfig, even when the data was written from a
            // subclass.
            BlobUploadConfig config = new BlobUploadConfig();
            while (in.hasNext()) {
                // Keys may arrive in any order; a repeated key overwrites the earlier value, and
                // an unrecognised key is skipped along with its whole value.
                switch (in.nextName()) {
                    case "deleteUrl":
                        config.blobKeyUrlPrefix = TypeAdapters.STRING.read(in);
                        break;
                    case "basicUploadUrl":
                        config.blobUploadUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "clientId":
                        config.imageUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "uploadId":
                        config.thumbnailUrl = TypeAdapters.STRING.read(in);
                        break;
                    case "filePath":
                        config.fileName = TypeAdapters.STRING.read(in);
                        break;
                    case "flipkartClient":
                        config.mimeType = TypeAdapters.STRING.read(in);
                        break;
                    case "contentType":
                        config.uploadKey = TypeAdapters.STRING.read(in);
                        break;
                    case "headers":
                        config.headers = headersAdapter.read(in);
                        break;
                    case "isChunkUpload":
                        // Boolean keys go through readPrimitive, with the field's current value
                        // passed in as well.
                        config.required = CommonAdapters.BooleanAdapter.readPrimitive(in, config.required);
                        break;
                    case "isParallel":
                        config.visible = CommonAdapters.BooleanAdapter.readPrimitive(in, config.visible);
                        break;
                    case "errorMessage":
                        config.source = TypeAdapters.STRING.read(in);
                        break;
                    case "resId":
                        config.label = TypeAdapters.STRING.read(in);
                        break;
                    case "chunkUploadUrl":
                        config.title = TypeAdapters.STRING.read(in);
                        break;
                    case "uploadStatusUrl":
                        config.subtitle = TypeAdapters.STRING.read(in);
                        break;
                    case "checksum":
                        config.description = TypeAdapters.STRING.read(in);
                        break;
                    case "uploadRanges":
                        config.category = TypeAdapters.STRING.read(in);
                        break;
                    case "rangeList":
                        config.entries = rangeListAdapter.read(in);
                        break;
                    case "encryptionRequired":
                        config.enabled = CommonAdapters.BooleanAdapter.readPrimitive(in, config.enabled);
                        break;
                    default:
                        in.skipValue();
                        break;
                }

            }
            in.endObject();

            // Required fields are checked only after the whole object is consumed, so the reader
            // is already past the object when this throws. An explicit JSON null fails the same
            // way as an absent key.
            if( config.imageUrl == null) throw new IOException("clientId cannot be null");
            if( config.thumbnailUrl == null) throw new IOException("uploadId cannot be null");
            if( config.fileName == null) throw new IOException("filePath cannot be null");
            if( config.mimeType == null) throw new IOException("flipkartClient cannot be null");
            if( config.uploadKey == null) throw new IOException("contentType cannot be null");
            if( config.headers == null) throw new IOException("headers cannot be null");

            return config;
        }

        // Any token other than null or an object, such as a string or an array, is consumed and
        // read as null rather than raising an error.
        in.skipValue();
        return null;
    }

    @Override
    public void write(JsonWriter out, BlobUploadConfig value) throws IOException {
        // A null config is written as JSON null.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Optional strings are written as explicit nulls, so every key appears in the output.
        out.name("deleteUrl");
        if (value.blobKeyUrlPrefix != null) {
            TypeAdapters.STRING.write(out, value.blobKeyUrlPrefix);
        } else out.nullValue();

        out.name("basicUploadUrl");
        if (value.blobUploadUrl != null) {
            TypeAdapters.STRING.write(out, value.blobUploadUrl);
        } else out.nullValue();

        // Required fields throw after their name is already written, which leaves the writer
        // inside an unfinished object.
        out.name("clientId");
        if( value.imageUrl != null)
            TypeAdapters.STRING.write(out, value.imageUrl);
        else throw new IOException("clientId cannot be null");

        out.name("uploadId");
        if( value.thumbnailUrl!= null)
            TypeAdapters.STRING.write(out, value.thumbnailUrl);
        else throw new IOException("uploadId cannot be null");

        out.name("filePath");
        if( value.fileName != null)
            TypeAdapters.STRING.write(out, value.fileName);
        else  throw new IOException("filePath cannot be null");

        out.name("flipkartClient");
        if( value.mimeType != null)
            TypeAdapters.STRING.write(out, value.mimeType);
        else throw new IOException("flipkartClient cannot be null");

        out.name("contentType");
        if( value.uploadKey != null)
            TypeAdapters.STRING.write(out, value.uploadKey);
        else throw new IOException("contentType cannot be null");

        out.name("headers");
        if( value.headers != null)
            headersAdapter.write(out, value.headers);
        else throw new IOException("headers cannot be null");

        // Booleans are written as plain values and are never null.
        out.name("isChunkUpload");
        out.value(value.required);

        out.name("isParallel");
        out.value(value.visible);

        out.name("errorMessage");
        if (value.source != null) {
            TypeAdapters.STRING.write(out, value.source);
        } else out.nullValue();

        out.name("resId");
        if (value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        } else out.nullValue();

        out.name("chunkUploadUrl");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else out.nullValue();

        out.name("uploadStatusUrl");
        if (value.subtitle != null) {
            TypeAdapters.STRING.write(out, value.subtitle);
        } else out.nullValue();

        out.name("checksum");
        if (value.description != null) {
            TypeAdapters.STRING.write(out, value.description);
        } else out.nullValue();

        // This key holds the raw range string, while rangeList below holds its parsed form.
        out.name("uploadRanges");
        if (value.category  != null) {
            TypeAdapters.STRING.write(out, value.category);
        } else out.nullValue();

        // The list is written as a JSON array through rangeListAdapter and read back under the
        // same key.
        out.name("rangeList");
        if (value.entries  != null) {
            rangeListAdapter.write(out, value.entries);
        } else out.nullValue();

        out.name("encryptionRequired");
        out.value(value.enabled);

        out.endObject();
    }

}
