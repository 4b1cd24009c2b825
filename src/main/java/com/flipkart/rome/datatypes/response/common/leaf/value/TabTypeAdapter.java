/*
 * Converts Tab objects to and from JSON with Gson's streaming reader and writer, mapping five
 * string fields to keys of the same names. read accepts keys in any order, skips unknown keys and
 * rejects an object that has no type. write emits every key in a fixed order, writes JSON null for
 * each absent optional string and fails when type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import model.Tab;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TabTypeAdapter extends TypeAdapter<Tab> {
    static {
        TypeToken.get(Tab.class);
    }

    public TabTypeAdapter(Gson gson) {
    }

    @Override
    public Tab read(JsonReader in) throws IOException {
        // A JSON null yields a null Tab, and any non-object value, such as an array or a bare
        // string, is consumed and also yields null, so either way the reader is left just after
        // the value.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Tab typedObj = new Tab();
        while (in.hasNext()) {
            String nextName = in.nextName();
            // Keys may come in any order, and a repeated key overwrites the earlier value; unknown
            // keys are skipped, so {"type":"a","extra":1} gives a Tab with only type set.
            switch (nextName) {
                case "type":
                    typedObj.type = TypeAdapters.STRING.read(in);
                    break;
                case "displayText":
                    typedObj.displayText = TypeAdapters.STRING.read(in);
                    break;
                case "startTime":
                    typedObj.startTime = TypeAdapters.STRING.read(in);
                    break;
                case "endTime":
                    typedObj.endTime = TypeAdapters.STRING.read(in);
                    break;
                case "tabKey":
                    typedObj.tabKey = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs only after the whole object has been consumed, so both
        // {"displayText":"x"} and "type":null end here with an IOException.
        if (typedObj.type == null) {
            throw new IOException("type cannot be null");
        }
        return typedObj;
    }

    @Override
    public void write(JsonWriter out, Tab value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // By this point the "type" name has already been emitted, so the writer is left inside
            // a half-written object.
            throw new IOException("type cannot be null");
        }
        out.name("displayText");
        final String displayText = value.displayText;
        if (displayText != null) {
            TypeAdapters.STRING.write(out, displayText);
        } else {
            // Optional fields are always written, as explicit nulls when absent; whether those
            // nulls reach the output depends on the writer's serializeNulls setting.
            out.nullValue();
        }
        out.name("startTime");
        final String startTime = value.startTime;
        if (startTime != null) {
            TypeAdapters.STRING.write(out, startTime);
        } else {
            out.nullValue();
        }
        out.name("endTime");
        final String endTime = value.endTime;
        if (endTime != null) {
            TypeAdapters.STRING.write(out, endTime);
        } else {
            out.nullValue();
        }
        out.name("tabKey");
        final String tabKey = value.tabKey;
        if (tabKey != null) {
            TypeAdapters.STRING.write(out, tabKey);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
