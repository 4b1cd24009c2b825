/*
 * Converts TextValue to and from a JSON object whose four string properties are all handled by
 * Gson's STRING adapter. Null or non-object input reads as null and unknown keys are skipped. Both
 * type and text must be present when reading and when writing, while textColor and backgroundColor
 * are optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import values.TextValue;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextValueTypeAdapter extends TypeAdapter<TextValue> {

    public static final TypeToken<TextValue> typeToken = TypeToken.get(TextValue.class);

    public TextValueTypeAdapter(Gson context) {
    }

    @Override
    public TextValue read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object tokens are skipped whole. For example, a plain string "hello" reads as null,
        // not as a TextValue.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextValue instance = new TextValue();
        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown names are skipped, and a repeated name keeps its last value.
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    continue;
                case "text":
                    instance.text = TypeAdapters.STRING.read(in);
                    continue;
                case "textColor":
                    instance.textColor = TypeAdapters.STRING.read(in);
                    continue;
                case "backgroundColor":
                    instance.backgroundColor = TypeAdapters.STRING.read(in);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Checked after the object is consumed, type first. {"text":"Hi"} fails with type cannot
        // be null, and {"type":"t","text":null} fails on text because STRING reads a JSON null as
        // null.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.text == null) {
            throw new IOException("text cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, TextValue instance) throws IOException {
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
        // text is required on output too. If it is null, the exception comes after type and the
        // text name have already been written.
        out.name("text");
        if (instance.text != null) {
            TypeAdapters.STRING.write(out, instance.text);
        } else {
            throw new IOException("text cannot be null");
        }
        out.name("textColor");
        if (instance.textColor != null) {
            TypeAdapters.STRING.write(out, instance.textColor);
        } else {
            // The two colour properties are optional and are written as explicit nulls when
            // absent.
            out.nullValue();
        }
        out.name("backgroundColor");
        if (instance.backgroundColor != null) {
            TypeAdapters.STRING.write(out, instance.backgroundColor);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
