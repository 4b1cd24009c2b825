/*
 * Gson TypeAdapter that converts UploadRequest to and from a JSON object field by field, using
 * JSON names equal to the field names. Six fields are required: clientId, uploadId, filePath,
 * flipkartClient, contentType and headers. write throws IOException when it reaches one that is
 * null, and read throws if any is still null after the whole object is consumed. The three boolean
 * flags are always written, and the other optional fields become JSON null when unset. Headers go
 * through a string-to-string map adapter, and rangeList through a list adapter that wraps Gson's
 * LongRange adapter.
 */
package com.flipkart.shopsy.utils;


import adapters.CommonAdapters;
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

public final class UploadRequestAdapter extends TypeAdapter<UploadRequest> {
    private final TypeAdapter<HashMap<String, String>> headersAdapter;
    private final TypeAdapter<LongRange> rangeAdapter;
    private final TypeAdapter<List<LongRange>> rangeListAdapter;

    static {
        TypeToken.get(UploadRequest.class);
    }

    /**
     * Only the LongRange adapter comes from the given Gson, so ranges follow that Gson's
     * configuration; the headers adapter is built directly from the built-in string adapters.
     */
    public UploadRequestAdapter(final Gson gson) {
        this.headersAdapter = new CommonAdapters.MapAdapter<>(
                TypeAdapters.STRING,
                TypeAdapters.STRING,
                new CommonAdapters.MapConstructor<>());

        this.rangeAdapter = gson.getAdapter(TypeToken.get(LongRange.class));

        this.rangeListAdapter = new CommonAdapters.ListAdapter<>(rangeAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(final JsonWriter out, final UploadRequest value) throws IOException {
        // A null request is written as JSON null, which read turns back into null.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("deleteUrl");
        final String deleteUrl = value.deleteUrl;
        if (deleteUrl != null) {
            TypeAdapters.STRING.write(out, deleteUrl);
        } else {
            out.nullValue();
        }

        out.name("basicUploadUrl");
        final String basicUploadUrl = value.basicUploadUrl;
        if (basicUploadUrl != null) {
            TypeAdapters.STRING.write(out, basicUploadUrl);
        } else {
            out.nullValue();
        }

        // A required field throws in the middle of the object. The names and values already
        // emitted stay in out, so a failed write leaves an unfinished object in the stream.
        out.name("clientId");
        final String clientId = value.clientId;
        if (clientId != null) {
            TypeAdapters.STRING.write(out, clientId);
        } else {
            throw new IOException("clientId cannot be null");
        }

        out.name("uploadId");
        final String uploadId = value.uploadId;
        if (uploadId != null) {
            TypeAdapters.STRING.write(out, uploadId);
        } else {
            throw new IOException("uploadId cannot be null");
        }

        out.name("filePath");
        final String path = value.filePath;
        if (path != null) {
            TypeAdapters.STRING.write(out, path);
        } else {
            throw new IOException("filePath cannot be null");
        }

        out.name("flipkartClient");
        final String flipkartClient = value.flipkartClient;
        if (flipkartClient != null) {
            TypeAdapters.STRING.write(out, flipkartClient);
        } else {
            throw new IOException("flipkartClient cannot be null");
        }

        out.name("contentType");
        final String ctype = value.contentType;
        if (ctype != null) {
            TypeAdapters.STRING.write(out, ctype);
        } else {
            throw new IOException("contentType cannot be null");
        }

        out.name("headers");
        final HashMap<String, String> headers = value.headers;
        if (headers != null) {
            headersAdapter.write(out, headers);
        } else {
            throw new IOException("headers cannot be null");
        }

        // Primitive flags have no null case and are always emitted, false included.
        out.name("isChunkUpload");
        out.value(value.isChunkUpload);

        out.name("isParallel");
        out.value(value.isParallel);

        out.name("errorMessage");
        final String errorMessage = value.errorMessage;
        if (errorMessage != null) {
            TypeAdapters.STRING.write(out, errorMessage);
        } else {
            out.nullValue();
        }

        out.name("resId");
        final String resId = value.resId;
        if (resId != null) {
            TypeAdapters.STRING.write(out, resId);
        } else {
            out.nullValue();
        }

        out.name("chunkUploadUrl");
        final String chunkUploadUrl = value.chunkUploadUrl;
        if (chunkUploadUrl != null) {
            TypeAdapters.STRING.write(out, chunkUploadUrl);
        } else {
            out.nullValue();
        }

        out.name("uploadStatusUrl");
        final String uploadStatusUrl = value.uploadStatusUrl;
        if (uploadStatusUrl != null) {
            TypeAdapters.STRING.write(out, uploadStatusUrl);
        } else {
            out.nullValue();
        }

        out.name("checksum");
        final String checksum = value.checksum;
        if (checksum != null) {
            TypeAdapters.STRING.write(out, checksum);
        } else {
            out.nullValue();
        }

        out.name("uploadRanges");
        final String uploadRanges = value.uploadRanges;
        if (uploadRanges != null) {
            TypeAdapters.STRING.write(out, uploadRanges);
        } else {
            out.nullValue();
        }

        // rangeList is written as a JSON array of LongRange values, separately from the
        // uploadRanges string; neither is derived from the other here.
        out.name("rangeList");
        final List<LongRange> rangeList = value.rangeList;
        if (rangeList != null) {
            rangeListAdapter.write(out, rangeList);
        } else {
            out.nullValue();
        }

        out.name("encryptionRequired");
        out.value(value.encryptionRequired);
        out.endObject();
    }

    @Override
    public UploadRequest read(final JsonReader in) throws IOException {
        // Any token other than null or an object start, such as a string or an array, is skipped
        // whole, and read returns null instead of failing.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // A fresh instance keeps its field initializers, so the built-in endpoints survive when
        // the JSON lacks deleteUrl or basicUploadUrl. An explicit JSON null for either still
        // overwrites it with null.
        final UploadRequest result = new UploadRequest();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "chunkUploadUrl":
                    final String chunkUploadUrl = TypeAdapters.STRING.read(in);
                    result.chunkUploadUrl = chunkUploadUrl;
                    break;
                case "deleteUrl":
                    final String deleteUrl = TypeAdapters.STRING.read(in);
                    result.deleteUrl = deleteUrl;
                    break;
                case "basicUploadUrl":
                    final String basicUploadUrl = TypeAdapters.STRING.read(in);
                    result.basicUploadUrl = basicUploadUrl;
                    break;
                case "clientId":
                    final String clientId = TypeAdapters.STRING.read(in);
                    result.clientId = clientId;
                    break;
                case "uploadId":
                    final String uploadId = TypeAdapters.STRING.read(in);
                    result.uploadId = uploadId;
                    break;
                case "filePath":
                    final String filePath = TypeAdapters.STRING.read(in);
                    result.filePath = filePath;
                    break;
                case "flipkartClient":
                    final String flipkartClient = TypeAdapters.STRING.read(in);
                    result.flipkartClient = flipkartClient;
                    break;
                case "contentType":
                    final String contentType = TypeAdapters.STRING.read(in);
                    result.contentType = contentType;
                    break;
                case "headers":
                    final HashMap<String, String> headers = headersAdapter.read(in);
                    result.headers = headers;
                    break;
                case "isChunkUpload":
                    // The flag's current value, false on a fresh object, is passed to the boolean
                    // reader along with the stream.
                    final boolean isChunkUpload = CommonAdapters.BooleanAdapter.read(in, result.isChunkUpload);
                    result.isChunkUpload = isChunkUpload;
                    break;
                case "isParallel":
                    final boolean isParallel = CommonAdapters.BooleanAdapter.read(in, result.isParallel);
                    result.isParallel = isParallel;
                    break;
                case "errorMessage":
                    final String errorMessage = TypeAdapters.STRING.read(in);
                    result.errorMessage = errorMessage;
                    break;
                case "resId":
                    final String resId = TypeAdapters.STRING.read(in);
                    result.resId = resId;
                    break;
                case "uploadStatusUrl":
                    final String uploadStatusUrl = TypeAdapters.STRING.read(in);
                    result.uploadStatusUrl = uploadStatusUrl;
                    break;
                case "checksum":
                    final String checksum = TypeAdapters.STRING.read(in);
                    result.checksum = checksum;
                    break;
                case "uploadRanges":
                    final String uploadRanges = TypeAdapters.STRING.read(in);
                    result.uploadRanges = uploadRanges;
                    break;
                case "rangeList":
                    final List<LongRange> rangeList = rangeListAdapter.read(in);
                    result.rangeList = rangeList;
                    break;
                case "encryptionRequired":
                    final boolean encryptionRequired = CommonAdapters.BooleanAdapter.read(in, result.encryptionRequired);
                    result.encryptionRequired = encryptionRequired;
                    break;
                default:
                    // Unknown names are skipped, so JSON with extra fields still reads.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // The required checks run after endObject, so fields may arrive in any order, and both a
        // missing name and an explicit null fail.
        if (result.clientId == null) {
            throw new IOException("clientId cannot be null");
        }

        if (result.uploadId == null) {
            throw new IOException("uploadId cannot be null");
        }

        if (result.filePath == null) {
            throw new IOException("filePath cannot be null");
        }

        if (result.flipkartClient == null) {
            throw new IOException("flipkartClient cannot be null");
        }

        if (result.contentType == null) {
            throw new IOException("contentType cannot be null");
        }

        if (result.headers == null) {
            throw new IOException("headers cannot be null");
        }

        return result;
    }
}
