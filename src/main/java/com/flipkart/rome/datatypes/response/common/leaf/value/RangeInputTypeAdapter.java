/*
 * Reads and writes TextEditorData as a JSON object with three string properties and two integer
 * bounds. Strings go through Gson's STRING adapter, and min and max go through
 * CommonAdapters.IntegerAdapter. Null or non-object input reads as null and unknown keys are
 * skipped. type and inputType are required whenever an object is read or written.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.TextEditorData;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RangeInputTypeAdapter extends TypeAdapter<TextEditorData> {

    static {
        // The type token is created eagerly; the result is not kept.
        TypeToken.get(TextEditorData.class);
    }

    public RangeInputTypeAdapter(Gson context) {
    }

    @Override
    public TextEditorData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object token is skipped as a whole value, so a number such as 5 yields null
        // instead of an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextEditorData instance = new TextEditorData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                case "inputType":
                    instance.inputType = TypeAdapters.STRING.read(in);
                    continue;
                case "placeHolderText":
                    instance.placeHolderText = TypeAdapters.STRING.read(in);
                    continue;
                // min and max are read independently and either may be absent. Nothing here
                // compares them, so a min above max is kept as given.
                case "min":
                    instance.min = CommonAdapters.IntegerAdapter.read(in);
                    continue;
                case "max":
                    instance.max = CommonAdapters.IntegerAdapter.read(in);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Required checks run after endObject, type before inputType, so input lacking both
        // reports only the type error.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.inputType == null) {
            throw new IOException("inputType cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, TextEditorData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // Output order is fixed: type, inputType, placeHolderText, min, max. A missing required
        // field throws after its name has been written.
        if (instance.type != null) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("inputType");
        if (instance.inputType != null) {
            TypeAdapters.STRING.write(out, instance.inputType);
        } else {
            throw new IOException("inputType cannot be null");
        }
        out.name("placeHolderText");
        if (instance.placeHolderText != null) {
            TypeAdapters.STRING.write(out, instance.placeHolderText);
        } else {
            out.nullValue();
        }
        out.name("min");
        // A null bound is written as JSON null, matching how read leaves the field null when the
        // key is absent.
        if (instance.min != null) {
            CommonAdapters.IntegerAdapter.write(out, instance.min);
        } else {
            out.nullValue();
        }
        out.name("max");
        if (instance.max != null) {
            CommonAdapters.IntegerAdapter.write(out, instance.max);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
