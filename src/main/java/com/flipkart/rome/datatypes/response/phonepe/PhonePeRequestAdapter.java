/*
 * Converts PhonePeRequest to and from JSON with Gson's streaming API, mapping four string keys
 * onto same-named fields. Checksum, transactionId and apiEndPoint are required in both directions,
 * while body may be absent or null; unknown keys are skipped on read. The public token lets other
 * code fetch this adapter from Gson.
 */
package com.flipkart.rome.datatypes.response.phonepe;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import phonepe.PhonePeRequest;

public final class PhonePeRequestAdapter extends TypeAdapter<PhonePeRequest> {

    public static final TypeToken<PhonePeRequest> typeToken = TypeToken.get(PhonePeRequest.class);

    public PhonePeRequestAdapter(Gson context) {
    }

    @Override public PhonePeRequest read(JsonReader reader)
            throws IOException {
        // JSON null yields null; other non-object values are consumed and also yield null, so the
        // required-field checks below never see them.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        final PhonePeRequest target = new PhonePeRequest();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // A repeated key keeps its last value, so a later "checksum": null erases an earlier
            // valid checksum and trips the check below.
            switch (name) {
                case "checksum":
                    target.checksum = TypeAdapters.STRING.read(reader);
                    break;
                case "transactionId":
                    target.transactionId = TypeAdapters.STRING.read(reader);
                    break;
                case "body":
                    target.body = TypeAdapters.STRING.read(reader);
                    break;
                case "apiEndPoint":
                    target.apiEndPoint = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Validated after endObject and in this order, so only the first missing field is
        // reported: {"checksum":"a","body":"b"} fails on transactionId even though apiEndPoint is
        // also absent.
        if (null == target.checksum) {
            throw new IOException("checksum cannot be null");
        }
        if (null == target.transactionId) {
            throw new IOException("transactionId cannot be null");
        }
        if (null == target.apiEndPoint) {
            throw new IOException("apiEndPoint cannot be null");
        }
        return target;
    }

    @Override public void write(JsonWriter writer, PhonePeRequest source) throws IOException {
        if (null == source) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("checksum");
        // Each required field is checked just after its name is written, so a throw leaves the
        // writer partway through the object with the earlier keys already emitted.
        if (null == source.checksum) {
            throw new IOException("checksum cannot be null");
        }
        TypeAdapters.STRING.write(writer, source.checksum);

        writer.name("transactionId");
        if (null == source.transactionId) {
            throw new IOException("transactionId cannot be null");
        }
        TypeAdapters.STRING.write(writer, source.transactionId);

        writer.name("body");
        // Body is the only optional field and is written as an explicit JSON null when absent.
        if (source.body != null) {
            TypeAdapters.STRING.write(writer, source.body);
        } else {
            writer.nullValue();
        }

        writer.name("apiEndPoint");
        if (null == source.apiEndPoint) {
            throw new IOException("apiEndPoint cannot be null");
        }
        TypeAdapters.STRING.write(writer, source.apiEndPoint);

        writer.endObject();
    }
}
