/*
 * Converts a SpacerItem to and from a JSON object whose only recognised key, "operandType",
 * carries the item's title. read checks the first token, creates the item and passes the open
 * object to readFields, which stops at the closing brace so that read can consume it.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.item.SpacerItem;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public class OperandTypeAdapter extends TypeAdapter<SpacerItem> {

    OperandTypeAdapter() {
    }

    /**
     * Consumes every remaining name/value pair of the current object and skips all of them except
     * "operandType"; if that key repeats, the last value becomes the title.
     */
    SpacerItem readFields(SpacerItem instance, JsonReader in) throws IOException {
        while (in.hasNext()) {
            String name = in.nextName();
            if ("operandType".equals(name)) {
                instance.title = TypeAdapters.STRING.read(in);
                continue;
            }
            in.skipValue();
        }
        return instance;
    }

    @Override
    public SpacerItem read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value such as a string or array is skipped whole, so the caller's reader
        // stays aligned and gets null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SpacerItem widget = new SpacerItem();
        readFields(widget, in);
        in.endObject();
        return widget;
    }

    @Override
    public void write(JsonWriter out, SpacerItem value) throws IOException {
        out.beginObject();
        // A null item is written as an empty object {} rather than as JSON null.
        if (value == null) {
            out.endObject();
            return;
        }
        out.name("operandType");
        TypeAdapters.STRING.write(out, value.title);
        out.endObject();
    }
}
