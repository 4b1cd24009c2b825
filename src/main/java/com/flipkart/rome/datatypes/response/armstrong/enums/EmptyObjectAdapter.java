/*
 * Converts EmptyObject values to and from JSON using Gson's streaming API, and carries no members
 * in either direction. Reading accepts any JSON object and ignores what is inside it. Writing
 * emits null for a null value and {} for anything else.
 */
package com.flipkart.rome.datatypes.response.armstrong.enums;

import common.EmptyObject;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Type Adapter to provide Serializer/Deserializer for Object - {@link EmptyObject}
 */

public final class EmptyObjectAdapter extends TypeAdapter<EmptyObject> {

    private static final TypeToken TYPE_TOKEN = TypeToken.get(EmptyObject.class);

    public EmptyObjectAdapter(final Gson context) {
        // place_holder as we don't have any instance fields to fetch
    }

    @Override
    public EmptyObject read(final JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // Input that is not an object, such as a string or an array, is consumed whole and yields
        // null rather than an error. The reader is then positioned after that value.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final EmptyObject tmpResult = new EmptyObject();
        // Every member name falls to the default branch and its value is skipped however deeply it
        // nests, so {"a":{"b":1}} still yields a new EmptyObject.
        while (jsonReader.hasNext()) {
            final String jsonName = jsonReader.nextName();
            switch (jsonName) {
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return tmpResult;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final EmptyObject value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.endObject();
    }
}
