/*
 * Converts a ValueRecord to and from a JSON object, mapping the JSON names key, value, operation
 * and oldValue onto the fields name, url, type and text. Reading accepts the known members in any
 * order, skips unknown ones, and only then checks that key, value and operation were all set.
 * Writing checks each required field as it reaches it and emits the members in the fixed order
 * key, value, operation, oldValue.
 */
package com.flipkart.rome.datatypes.response.common.query;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model15.ValueRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class QueryChangeAdapter extends TypeAdapter<ValueRecord> {
    public static final TypeToken<ValueRecord> TYPE_TOKEN =
            TypeToken.get(ValueRecord.class);

    /**
     * Keeps no state: every member is a string handled by Gson's built-in string adapter, so the
     * Gson instance goes unused.
     */
    public QueryChangeAdapter(Gson gson) {
    }


    @Override
    public ValueRecord read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any value other than an object, such as a bare string, is consumed and read as null
        // rather than failing.
        boolean wrapped = (JsonToken.BEGIN_OBJECT == peek);
        if (!wrapped) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ValueRecord target = new ValueRecord();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            // The JSON names differ from the field names: for example
            // {"key":"k","value":"v","operation":"set"} yields name "k", url "v" and type "set",
            // and text stays null because oldValue is optional.
            switch (jsonName) {
                case "value":
                    target.url = TypeAdapters.STRING.read(in);
                    continue;
                case "key":
                    target.name = TypeAdapters.STRING.read(in);
                    continue;
                case "oldValue" :
                    target.text = TypeAdapters.STRING.read(in);
                    continue;
                case "operation" : {
                    target.type = TypeAdapters.STRING.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                    continue;
                }
            }

        }
        in.endObject();
        // These checks run only after the whole object is consumed, so an explicit JSON null and
        // an absent member fail the same way.
        if (null == target.name) {
            throw new IOException("key cannot be null");
        }
        if(null == target.url) {
            throw new IOException("value cannot be null");
        }
        if(null == target.type) {
            throw new IOException("operation cannot be null");
        }
        return target;
    }

    @Override
    public void write(JsonWriter out, ValueRecord value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("key");
        if (null != value.name) {
            TypeAdapters.STRING.write(out, value.name);
        } else {
            throw new IOException("key cannot be null");
        }
        out.name("value");
        if (null != value.url) {
            TypeAdapters.STRING.write(out, value.url);
        } else {
            throw new IOException("value cannot be null");
        }
        out.name("operation");
        if (null != value.type) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("operation cannot be null");
        }
        // oldValue is optional, so an unset text is written as null instead of throwing.
        out.name("oldValue");
        if (null != value.text) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
