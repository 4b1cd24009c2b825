/*
 * Converts Record to and from a JSON object with a required string "type", an optional string
 * "storageType" (field key), a nested "storageDetails" Detail (field detail) and a nested
 * "compressionDetail" Label (field labelInfo). The nested objects go through the Detail and Label
 * adapters that Gson resolves from FileDetailsAdapter.typeToken and QualityAdapter.typeToken, so
 * their own rules apply inside. For example, a nested object lacking "type" makes the whole read
 * fail when those adapters are FileDetailsAdapter and QualityAdapter. Writing emits keys in a
 * fixed order that differs from the read switch, and the reader accepts any order.
 */
package com.flipkart.rome.datatypes.response.amp.recording;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.legacy.Detail;
import app.model.legacy.Label;
import app.model.legacy.Record;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class StorageAdapter extends TypeAdapter<Record> {

    public static final TypeToken<Record> typeToken = TypeToken.get(Record.class);

    private final TypeAdapter<Detail> storageDetailsAdapter;
    private final TypeAdapter<Label> compressionDetailAdapter;

    public StorageAdapter(Gson context) {
        storageDetailsAdapter = context.getAdapter(FileDetailsAdapter.typeToken);
        compressionDetailAdapter = context.getAdapter(QualityAdapter.typeToken);
    }

    @Override
    public Record read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Record instance = new Record();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type" : instance.type = TypeAdapters.STRING.read(in);
                    break;
                // If the resolved Label adapter is QualityAdapter, a nested value that is not an
                // object, such as "compressionDetail":5, comes back null and leaves labelInfo null
                // instead of failing.
                case "compressionDetail" : instance.labelInfo = compressionDetailAdapter.read(in);
                    break;
                case "storageDetails" : instance.detail = storageDetailsAdapter.read(in);
                    break;
                case "storageType" : instance.key = TypeAdapters.STRING.read(in);
                    break;
                default: in.skipValue();
            }
        }
        in.endObject();
        // Only "type" is required, so the nested details and storageType may stay null.
        if (instance.type == null) throw new IOException("type cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, Record instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String type = instance.type;
        if (type != null) TypeAdapters.STRING.write(out, type);
        else throw new IOException("type cannot be null");
        out.name("storageType");
        String storageType = instance.key;
        if (storageType != null) TypeAdapters.STRING.write(out, storageType);
        else out.nullValue();
        out.name("storageDetails");
        Detail storageDetails = instance.detail;
        if (storageDetails != null) storageDetailsAdapter.write(out, storageDetails);
        else out.nullValue();
        out.name("compressionDetail");
        Label compressionDetail = instance.labelInfo;
        if (compressionDetail != null) compressionDetailAdapter.write(out, compressionDetail);
        else out.nullValue();
        out.endObject();
    }
}
