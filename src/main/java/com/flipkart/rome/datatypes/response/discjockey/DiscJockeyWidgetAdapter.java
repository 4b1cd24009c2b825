/*
 * Converts between a JSON object and a DataRecord without reflection. read maps the keys
 * sourceWidgetType, url, contentIds and params onto the fields description, label, items and
 * extras. write emits them back in the fixed order url, contentIds, params, sourceWidgetType. The
 * list and map sub-adapters are built once in the constructor and shared by every later call. Both
 * directions require url and contentIds and throw an IOException when either is null, while params
 * and sourceWidgetType may be left out.
 */
package com.flipkart.rome.datatypes.response.discjockey;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.data.DataRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import adapters.GsonAdapters;

/**
 * Adapter for {@link DataRecord}
 */
public final class DiscJockeyWidgetAdapter extends TypeAdapter<DataRecord> {
    /**
     * Typetoken for generic call
     */
    public static final TypeToken<DataRecord> TYPE_TOKEN = TypeToken.get(DataRecord.class);

    /**
     * Reads and writes the contentIds array as a List of strings; built once here and reused by
     * every read and write.
     */
    private final TypeAdapter<List<String>> contentIdsAdapter;
    private final TypeAdapter<Map<String, String>> paramsAdapter;


    /**
     * Sub type adapters declared
     *
     * @param gson gson
     */
    public DiscJockeyWidgetAdapter(Gson gson) {
        TypeAdapter<String> stringAdapter = TypeAdapters.STRING;
        // Both sub-adapters are handed Gson's stock string adapter for their parts, so list
        // elements and map entries go through the same string conversion as the plain string
        // fields.
        contentIdsAdapter = new GsonAdapters.CollectionAdapter<>(stringAdapter, new GsonAdapters.ListFactory<>());
        paramsAdapter = new GsonAdapters.MapAdapter<>(stringAdapter, stringAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public DataRecord read(JsonReader in) throws IOException {
        // A JSON null yields null. Any other non-object value, such as an array or a string, is
        // skipped and also yields null instead of failing, which leaves the reader just past that
        // value.
        JsonToken nextValueType = in.peek();
        if (JsonToken.NULL == nextValueType) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextValueType) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        DataRecord model = new DataRecord();
        // A key that appears twice keeps its last value, and unknown keys are skipped, so extra
        // fields do not fail the read.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "sourceWidgetType":
                    model.description = TypeAdapters.STRING.read(in);
                    break;
                case "url":
                    model.label = TypeAdapters.STRING.read(in);
                    break;
                case "contentIds":
                    model.items = contentIdsAdapter.read(in);
                    break;
                case "params":
                    model.extras = paramsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // The required fields are checked only after the whole object is consumed, so their
        // position in the input does not matter. An explicit "url": null also reads as null and
        // fails here. For example, {"url":"u","contentIds":[]} passes, while {"contentIds":["a"]}
        // throws.
        if (model.label == null) {
            throw new IOException("url cannot be null");
        }
        if (model.items == null) {
            throw new IOException("contentIds cannot be null");
        }
        return model;
    }

    @Override
    public void write(JsonWriter out, DataRecord value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Fields are written in a fixed order that does not depend on the input order. For
        // example, reading {"contentIds":["a"],"url":"u"} writes back url, then contentIds, then a
        // null params and a null sourceWidgetType.
        out.beginObject();
        out.name("url");
        if (value.label == null) {
            throw new IOException("url cannot be null");
        }
        TypeAdapters.STRING.write(out, value.label);
        out.name("contentIds");
        if (value.items == null) {
            throw new IOException("contentIds cannot be null");
        }
        contentIdsAdapter.write(out, value.items);

        // A missing optional field is written as an explicit null. A JsonWriter that does not
        // serialize nulls drops the name along with it.
        out.name("params");
        if (value.extras != null) {
            paramsAdapter.write(out, value.extras);
        } else {
            out.nullValue();
        }
        out.name("sourceWidgetType");
        if (value.description != null) {
            TypeAdapters.STRING.write(out, value.description);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
