/*
 * Reads and writes CyvaLorEmptyValue as a JSON object with no keys, and maps JSON null to a null
 * reference in both directions. Any other JSON value is consumed and read as null, so a stray
 * string or number does not break the enclosing parse.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import models.CyvaLorEmptyValue;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * CyvaLorEmptyValue has no fields. The adapter writes {} and reads any object by skipping all of
 * its members.
 */
public final class CyvaLorEmptyValueAdapter extends TypeAdapter<CyvaLorEmptyValue> {
    // The type token is created when the class loads; the result is not kept.
    static {
        TypeToken.get(CyvaLorEmptyValue.class);
    }

    public CyvaLorEmptyValueAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, CyvaLorEmptyValue value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public CyvaLorEmptyValue read(JsonReader in) throws IOException {
        // Null, a non-object and an object are the only three cases, and each one leaves the
        // reader just past the value it was given.
        JsonToken start = in.peek();
        if (JsonToken.NULL == start) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != start) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CyvaLorEmptyValue instance = new CyvaLorEmptyValue();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Every member goes to default and its value is discarded, so the returned instance is
            // the same whatever keys the object holds.
            switch (_name) {
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return instance;
    }
}
