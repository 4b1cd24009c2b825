/*
 * Maps TitledContentValue to and from a JSON object with the keys type, metaData, contentType,
 * title, imageUrl, attractor, backFill and subTitle. Three of them, type, contentType and title,
 * are required on read and on write; the others may be null. String keys go through Gson's STRING
 * adapter, and metaData goes through one map adapter built in the constructor from the context's
 * Object adapter. Reading tolerates any key order and unknown keys, and writing puts the keys out
 * in the order listed.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.value;

import values.TitledContentValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class TitledContentValueAdapter extends TypeAdapter<TitledContentValue> {

    private static final TypeToken TYPE_TOKEN = TypeToken.get(TitledContentValue.class);
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaAdapter;

    /**
     * The metaData map reads keys with TypeAdapters.STRING and values with the context's Object
     * adapter.
     */
    public TitledContentValueAdapter(final Gson context) {
        // This is set before metaAdapter because that adapter is built from this field. In the
        // other order it would be built with null.
        this.objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        this.metaAdapter = new adapters.CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, this.objectAdapter,
            new adapters.CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public TitledContentValue read(final JsonReader jsonReader) throws IOException {
        // JSON null maps to null. Any other token that does not open an object, such as a bare
        // string, is skipped and yields null with no validation.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final TitledContentValue tmpResult = new TitledContentValue();
        while (jsonReader.hasNext()) {
            final String jsonName = jsonReader.nextName();
            switch (jsonName) {
                case "type":
                    // The STRING adapter gives null for a JSON null and the text form for numbers
                    // or booleans; for example, "type":true becomes "true".
                    tmpResult.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "metaData":
                    // metaData is optional. Without the key, the field keeps whatever the new
                    // instance started with.
                    tmpResult.metaData = this.metaAdapter.read(jsonReader);
                    break;
                case "contentType":
                    tmpResult.contentType = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "title":
                    tmpResult.title = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "imageUrl":
                    tmpResult.imageUrl = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "attractor":
                    tmpResult.attractor = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "backFill":
                    tmpResult.backFill = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "subTitle":
                    tmpResult.subTitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                // Anything unrecognised is skipped. Repeated keys overwrite, so the last
                // occurrence is kept.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        final TitledContentValue result = tmpResult;
        // Validation follows endObject in the order type, contentType, title. With "type":null and
        // "title":null, only the type message is reported.
        if (result.type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        if (result.contentType == null) {
            throw new java.io.IOException("contentType cannot be null");
        }
        if (result.title == null) {
            throw new java.io.IOException("title cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final TitledContentValue value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        final String type = value.type;
        // This throw comes after name("type") has been written, so nothing after the type name
        // reaches the output.
        if (type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, type);
        jsonWriter.name("metaData");
        final Map metaData = value.metaData;
        // Optional values, here and below, are written as JSON null when absent. With
        // serializeNulls off, the JsonWriter leaves out both the null and its name.
        if (metaData != null) {
            this.metaAdapter.write(jsonWriter, metaData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("contentType");
        final String contentType = value.contentType;
        // contentType and title repeat the required check made for type, each just before its own
        // value is written.
        if (contentType == null) {
            throw new java.io.IOException("contentType cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, contentType);
        jsonWriter.name("title");
        final String title = value.title;
        if (title == null) {
            throw new java.io.IOException("title cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, title);
        jsonWriter.name("imageUrl");
        final String imageUrl = value.imageUrl;
        if (imageUrl != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, imageUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("attractor");
        final String attractor = value.attractor;
        if (attractor != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, attractor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("backFill");
        final String backFill = value.backFill;
        if (backFill != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, backFill);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subTitle");
        final String subTitle = value.subTitle;
        // subTitle, the final key, uses the same optional-null handling, and then the object is
        // closed.
        if (subTitle != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, subTitle);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
