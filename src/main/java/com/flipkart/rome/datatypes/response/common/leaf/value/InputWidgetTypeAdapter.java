/*
 * Maps InputWidget to and from a JSON object whose three properties are all plain strings, read
 * and written through Gson's built-in STRING adapter. Nulls and non-object tokens read as null and
 * unknown keys are skipped. type and inputType are required in both directions, while
 * placeHolderText may be absent.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import values.InputWidget;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class InputWidgetTypeAdapter extends TypeAdapter<InputWidget> {

    static {
        // The type token is created eagerly; the result is not kept.
        TypeToken.get(InputWidget.class);
    }

    public InputWidgetTypeAdapter(Gson context) {
    }

    @Override
    public InputWidget read(JsonReader in) throws IOException {
        // Non-object input is consumed rather than rejected: for [1,2] the whole array is skipped
        // and read returns null.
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
        InputWidget instance = new InputWidget();
        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown names are skipped. If a name repeats, the last value wins.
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
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Checked in this order after the whole object is read, so {"inputType":"x"} reports the
        // missing type first.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.inputType == null) {
            throw new IOException("inputType cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, InputWidget instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // Writing checks the same two required fields, and each throws after its property name has
        // already been written.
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
        // Only placeHolderText is optional. A null is written as an explicit JSON null.
        if (instance.placeHolderText != null) {
            TypeAdapters.STRING.write(out, instance.placeHolderText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
