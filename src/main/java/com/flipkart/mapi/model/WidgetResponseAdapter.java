/*
 * Gson adapter that treats WidgetResponse as an empty JSON object. Read checks the outer token,
 * consumes every key and value, and returns a fresh instance; write emits {} for any non-null
 * value, so no input data reaches the object.
 */
package com.flipkart.mapi.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.response.WidgetResponse;

import java.io.IOException;

/**
 * Reads and writes WidgetResponse as a JSON object with no fields. Every key in the input is ignored.
 */
public final class WidgetResponseAdapter extends TypeAdapter<WidgetResponse> {

    public static final TypeToken<WidgetResponse> TYPE_TOKEN = TypeToken.get(WidgetResponse.class);

    public WidgetResponseAdapter(Gson context) {
    }

    @Override
    public WidgetResponse read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // A JSON null is consumed and gives null; any other non-object token is skipped whole and
        // gives null as well.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetResponse out = new WidgetResponse();
        // Names and values are both consumed, so e.g. {"x":{"y":1}} reads to a fresh, default
        // WidgetResponse.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, WidgetResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Whatever the instance holds, the output is an empty object {}.
        out.beginObject();
        out.endObject();
    }
}
