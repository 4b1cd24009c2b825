/*
 * Converts ChartSlice to and from a flat JSON object of two numeric and two string fields. It uses
 * no nested adapters, and the constructor ignores its Gson argument. The public typeToken is what
 * ProgressBarAdapter2 passes to Gson to get this adapter. No field is required: a missing key
 * leaves the field as new ChartSlice() set it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.ChartSlice;
import adapters.GsonAdapters;

import java.io.IOException;

public final class ChartSliceAdapter extends TypeAdapter<ChartSlice> {
    /**
     * Shared token that ProgressBarAdapter2 uses to obtain this adapter from Gson.
     */
    public static final TypeToken<ChartSlice> typeToken = TypeToken.get(ChartSlice.class);

    public ChartSliceAdapter(final Gson context) {
    }

    @Override
    public ChartSlice read(final JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object token is skipped and gives null, so a malformed slice does not stop the
        // enclosing parse.
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ChartSlice result = new ChartSlice();
        while(in.hasNext()) {
            final String fieldName = in.nextName();
            switch(fieldName) {
                case "percent" : {
                    // The GsonAdapters numeric readers receive the field's current value as well
                    // as the reader. The string fields use only Gson's STRING adapter.
                    result.percent = GsonAdapters.IntegerAdapter2.read(in, result.percent);
                    break;
                }
                case "value" : {
                    result.value = GsonAdapters.LongAdapter.read(in, result.value);
                    break;
                }
                case "label" : {
                    result.label = TypeAdapters.STRING.read(in);
                    break;
                }
                case "color" : {
                    result.color = TypeAdapters.STRING.read(in);
                    break;
                }
                default : {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return result;
    }

    @Override
    public void write(final JsonWriter out, final ChartSlice value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("percent");
        // The numeric fields are written directly with JsonWriter.value and no null check, unlike
        // the string fields below.
        out.value(value.percent);
        out.name("value");
        out.value(value.value);
        out.name("label");
        if(value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        } else {
            out.nullValue();
        }
        out.name("color");
        if(value.color != null) {
            TypeAdapters.STRING.write(out, value.color);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
