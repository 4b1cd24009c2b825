/*
 * Converts TextList to and from a JSON object holding a type, a primaryText string and a textList
 * array of strings. The array is handled by a list adapter built in the constructor over Gson's
 * STRING adapter, and the other properties use STRING directly. Null or non-object input reads as
 * null and unknown keys are skipped. Only type is required.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import values.TextList;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class TextListTypeAdapter extends TypeAdapter<TextList> {

    /**
     * Created for each adapter instance in the constructor. It pairs each element with the STRING
     * adapter and uses an ArrayList factory from CommonAdapters.
     */
    private final TypeAdapter<List<String>> textListAdapter;

    static {
        // The type token is created eagerly; the result is not kept.
        TypeToken.get(TextList.class);
    }

    public TextListTypeAdapter(Gson context) {
        textListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public TextList read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value, including a bare array of strings, is skipped and read returns null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextList instance = new TextList();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                case "primaryText":
                    instance.primaryText = TypeAdapters.STRING.read(in);
                    continue;
                case "textList":
                    instance.textList = textListAdapter.read(in);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // type is the only required property. An object holding just {"type":"t"} reads with
        // primaryText and textList left null.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, TextList instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (instance.type != null) {
            TypeAdapters.STRING.write(out, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("primaryText");
        if (instance.primaryText != null) {
            TypeAdapters.STRING.write(out, instance.primaryText);
        } else {
            out.nullValue();
        }
        out.name("textList");
        // A null list is written as JSON null. An empty list is non-null, so it still goes to
        // textListAdapter.
        if (instance.textList != null) {
            textListAdapter.write(out, instance.textList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
