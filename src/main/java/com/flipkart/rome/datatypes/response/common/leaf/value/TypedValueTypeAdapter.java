/*
 * Converts TextValue<T> to and from {"type": ..., "value": ...}, handing the value to an adapter
 * for whatever type the constructor receives, so one class serves every parameterization. Both
 * fields are mandatory when reading and when writing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.TextValue;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TypedValueTypeAdapter<T> extends TypeAdapter<TextValue<T>> {
    private final TypeAdapter<T> valueAdapter;

    /**
     * Only types[0] is used, and calling with no types throws ArrayIndexOutOfBoundsException. The
     * cast is unchecked, so if types[0] does not match T, the mismatch shows up later as a
     * ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    public TypedValueTypeAdapter(Gson gson, Type... types) {
        this.valueAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(types[0]));
    }

    @Override
    public TextValue<T> read(JsonReader reader) throws IOException {
        // Null gives null; a non-object token is skipped and also gives null.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            TextValue<T> typedValue = new TextValue<>();

            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "type":
                        typedValue.type = TypeAdapters.STRING.read(reader);
                        break;
                    case "value":
                        // The value is parsed by the delegate adapter whatever order the keys
                        // arrive in.
                        typedValue.value = this.valueAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }

            reader.endObject();
            // type is checked before value, so an object missing both reports the type error.
            // {"type":"t"} fails the value check, and so does "value": null whenever the delegate
            // returns null for it.
            if (typedValue.type == null) {
                throw new IOException("type cannot be null");
            } else if (typedValue.value == null) {
                throw new IOException("value cannot be null");
            } else {
                return typedValue;
            }
        }
    }

    @Override
    public void write(JsonWriter writer, TextValue<T> typedValue) throws IOException {
        if (typedValue == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.name("type");
            String type = typedValue.type;
            if (type == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, type);
                writer.name("value");
                T value = typedValue.value;
                // A null value throws after the "type" pair and the "value" name were written;
                // endObject runs only when both fields are present.
                if (value == null) {
                    throw new IOException("value cannot be null");
                } else {
                    this.valueAdapter.write(writer, value);
                    writer.endObject();
                }
            }
        }
    }
}
