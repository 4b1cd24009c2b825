/*
 * Converts a position-and-message pair to and from JSON field by field. The Gson passed to the
 * constructor is not consulted: position uses the shared integer adapter and the two strings use
 * Gson's string adapter. No field is required, so {} reads as an object with all three fields
 * untouched. Non-object input reads as null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.PositionMessage;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PositionMessageAdapter extends TypeAdapter<PositionMessage> {
    public static final TypeToken<PositionMessage> TYPE_TOKEN = TypeToken.get(PositionMessage.class);

    public PositionMessageAdapter(Gson context) {
    }

    @Override
    public PositionMessage read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        PositionMessage res = new PositionMessage();
        // Keys may appear in any order, unknown keys are skipped together with their values, and a
        // repeated key keeps the last value.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "position":
                    res.position = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "value":
                    res.value = TypeAdapters.STRING.read(in);
                    break;
                case "message":
                    res.message = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return res;
    }


    @Override
    public void write(JsonWriter out, PositionMessage value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Written in the order position, message, value, which differs from the read switch. read
        // does not depend on key order, so either side may be reordered. Each absent field becomes
        // a JSON null.
        out.name("position");
        // position is a reference field here, so it is null-checked before being handed to the
        // shared integer adapter.
        if (null != value.position) {
            CommonAdapters.IntegerAdapter.write(out, value.position);
        } else {
            out.nullValue();
        }
        out.name("message");
        if (null != value.message) {
            TypeAdapters.STRING.write(out, value.message);
        } else {
            out.nullValue();
        }
        out.name("value");
        if (null != value.value) {
            TypeAdapters.STRING.write(out, value.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
