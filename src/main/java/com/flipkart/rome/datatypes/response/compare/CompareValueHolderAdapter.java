/*
 * The adapter holds no state. The value member is read and written with Gson's built-in Boolean
 * adapter, any other member is skipped on read, and writing always emits the value member, even
 * when it is null.
 */
package com.flipkart.rome.datatypes.response.compare;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import generic.BooleanHolder;

import java.io.IOException;

/**
 * Reads and writes BooleanHolder as {"value": ...}, using TypeAdapters.BOOLEAN for the single field.
 */
public final class CompareValueHolderAdapter extends TypeAdapter<BooleanHolder> {
    static {
        TypeToken.get(BooleanHolder.class);
    }

    /**
     * The Gson instance is accepted so the factory can build its adapters uniformly; it is not
     * stored.
     */
    public CompareValueHolderAdapter(Gson gson) {
    }

    @Override
    public BooleanHolder read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        boolean wrapped = (JsonToken.BEGIN_OBJECT == peek);
        // Anything other than an object or null, such as a bare true, is skipped and yields null,
        // not a holder.
        if (!wrapped) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BooleanHolder target = new BooleanHolder();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case "value":
                    // Gson's Boolean adapter also accepts a JSON string and parses it
                    // case-insensitively, so "TRUE" gives true and "yes" gives false; a JSON null
                    // leaves the value null.
                    target.value = TypeAdapters.BOOLEAN.read(in);
                    continue;
                default: {
                    in.skipValue();
                    continue;
                }
            }

        }
        in.endObject();
        // If the object had no value member, the holder is still returned, with its value left
        // unset.
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, BooleanHolder value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("value");
        // A null value is written as an explicit JSON null, so the value member is always present.
        if (null != value.value) {
            ((TypeAdapter) TypeAdapters.BOOLEAN).write(out, value.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
