/*
 * Converts AnalyticsData to and from a JSON object field by field with Gson's streaming API,
 * without reflection. read returns null for a JSON null, and for any other non-object token it
 * skips the value and returns null. write always emits all four keys, using JSON null for a
 * missing string. The static typeToken names the type this adapter handles for code that registers
 * it.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AnalyticsDataTypeAdapter
extends TypeAdapter<AnalyticsData> {
    public static final TypeToken<AnalyticsData> typeToken;

    /**
     * The Gson instance is accepted but not kept, because every field is a plain string handled by
     * TypeAdapters.STRING.
     */
    public AnalyticsDataTypeAdapter(Gson gson) {
    }

    static {
        typeToken = TypeToken.get(AnalyticsData.class);
    }

    @Override
    public AnalyticsData read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // anything other than an object is skipped
        if (JsonToken.BEGIN_OBJECT != token) {
            // skipValue consumes the whole unexpected value, such as an array or a number. This
            // leaves the reader at the next token of the enclosing document.
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        AnalyticsData analyticsData = new AnalyticsData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            // Unknown keys are skipped so that payloads with extra keys still parse, and absent
            // keys leave the field null.
            switch (name) {
                case "vertical":
                    analyticsData.vertical = TypeAdapters.STRING.read(reader);
                    break;
                case "category":
                    analyticsData.category = TypeAdapters.STRING.read(reader);
                    break;
                case "superCategory":
                    analyticsData.superCategory = TypeAdapters.STRING.read(reader);
                    break;
                case "subCategory":
                    analyticsData.subCategory = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return analyticsData;
    }

    @Override
    public void write(JsonWriter jsonWriter, AnalyticsData analyticsData) throws IOException {
        if (analyticsData == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Keys are written in parcel order, not in the order of the switch cases; read matches
        // keys by name, so order does not matter to it.
        jsonWriter.name("subCategory");
        String value = analyticsData.subCategory;
        if (value != null) {
            TypeAdapters.STRING.write(jsonWriter, value);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("superCategory");
        value = analyticsData.superCategory;
        if (value != null) {
            TypeAdapters.STRING.write(jsonWriter, value);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("vertical");
        value = analyticsData.vertical;
        if (value != null) {
            TypeAdapters.STRING.write(jsonWriter, value);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("category");
        value = analyticsData.category;
        if (value != null) {
            TypeAdapters.STRING.write(jsonWriter, value);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
