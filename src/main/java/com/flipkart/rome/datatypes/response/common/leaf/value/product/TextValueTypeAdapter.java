/*
 * Serializes RangeFilter as a JSON object with the keys "text", "subText" and "displayState",
 * which fill minValue, maxValue and unit. Both Interval fields share one adapter, resolved once
 * from the given Gson for StyledTextTypeAdapter.typeToken. displayState uses Gson's string
 * adapter. text and displayState are required on both the write and read paths, while subText may
 * be absent or null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Interval;
import app.catalog.RangeFilter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextValueTypeAdapter extends TypeAdapter<RangeFilter> {
    public static final TypeToken<RangeFilter> typeToken = TypeToken.get(RangeFilter.class);
    private final TypeAdapter<Interval> textAdapter;
    public TextValueTypeAdapter(final Gson context) {
        // The same adapter instance serves both text and subText, so any rule that adapter
        // enforces applies to each of them.
        textAdapter = context.getAdapter(StyledTextTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, RangeFilter value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("text");
        // A null minValue throws before anything after the "text" name is written. A null unit
        // throws only after text and subText have already been written.
        if(value.minValue != null) {
            textAdapter.write(out, value.minValue);
        }
        else {
            throw new IOException("text cannot be null");
        }
        out.name("subText");
        if(value.maxValue != null) {
            textAdapter.write(out, value.maxValue);
        }
        else {
            out.nullValue();
        }
        out.name("displayState");
        if(value.unit != null) {
            TypeAdapters.STRING.write(out, value.unit);
        }
        else {
            throw new IOException("displayState cannot be null");
        }
        out.endObject();
    }

    @Override
    public RangeFilter read(JsonReader in) throws IOException {
        // Null and non-object input return null without reaching the required-field checks.
        final JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }
        in.beginObject();
        final RangeFilter instance = new RangeFilter();
        while (in.hasNext()) {
            final String name = in.nextName();
            // Unknown keys are skipped and a repeated key keeps its last value. A JSON null under
            // "displayState" reads as null and is then rejected below.
            switch (name){
                case "text" : {
                    final Interval a = textAdapter.read(in);
                    instance.minValue = a;
                    break;
                }
                case "subText" : {
                    final Interval a = textAdapter.read(in);
                    instance.maxValue = a;
                    break;
                }
                case "displayState" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.unit = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Both checks run after endObject, with text checked first. So {} is consumed and then
        // fails with "text cannot be null", even though displayState is missing too.
        if(instance.minValue == null) {
            throw new IOException("text cannot be null");
        }
        if(instance.unit == null) {
            throw new IOException("displayState cannot be null");
        }
        return instance;
    }
}
