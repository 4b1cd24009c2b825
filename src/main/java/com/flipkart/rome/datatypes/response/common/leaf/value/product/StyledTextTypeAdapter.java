/*
 * Serializes Interval as a JSON object whose keys differ from its field names: "style" holds
 * start, "value" holds end, "timeLeftMilliSeconds" holds startTime and "saleTime" holds endTime.
 * The strings go through Gson's string adapter, and the two Long fields go through
 * GsonAdapters.longAdapter. style is the one required key. write throws an IOException before
 * writing anything after it, and read throws once the whole object has been consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Interval;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class StyledTextTypeAdapter extends TypeAdapter<Interval> {
    /**
     * Other adapters pass this token to Gson.getAdapter to obtain the Interval adapter, as
     * TextValueTypeAdapter does.
     */
    public static final TypeToken<Interval> typeToken = TypeToken.get(Interval.class);
    public StyledTextTypeAdapter(final Gson context) {

    }
    @Override
    public void write(JsonWriter out, Interval value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("style");
        // A null start throws here, right after the "style" name, so no later key is written.
        if(value.start != null) {
            TypeAdapters.STRING.write(out, value.start);
        }
        else {
            throw new IOException("style cannot be null");
        }
        out.name("value");
        if(value.end != null) {
            TypeAdapters.STRING.write(out, value.end);
        }
        else {
            out.nullValue();
        }
        out.name("timeLeftMilliSeconds");
        // Both times are optional and are written only when non-null. Otherwise the key gets JSON
        // null.
        if(value.startTime != null) {
            GsonAdapters.longAdapter.write(out, value.startTime);
        }
        else {
            out.nullValue();
        }
        out.name("saleTime");
        if(value.endTime != null) {
            GsonAdapters.longAdapter.write(out, value.endTime);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
    @Override
    public Interval read(JsonReader in) throws IOException {
        // Null and non-object input return null without reaching the style check.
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
        final Interval instance = new Interval();
        while (in.hasNext()) {
            final String name = in.nextName();
            // Keys may arrive in any order. Unknown keys are skipped, and a repeated key keeps its
            // last value.
            switch (name){
                case "style" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.start = a;
                    break;
                }
                case "value" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.end = a;
                    break;
                }
                case "timeLeftMilliSeconds" : {
                    // Both numeric keys go through GsonAdapters.longAdapter, and the results are
                    // stored in startTime and endTime respectively.
                    final Long a = GsonAdapters.longAdapter.read(in);
                    instance.startTime = a;
                    break;
                }
                case "saleTime" : {
                    final Long a = GsonAdapters.longAdapter.read(in);
                    instance.endTime = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The check follows endObject, so {"value":"x"} is read to its end and then rejected with
        // "style cannot be null".
        if(instance.start == null) {
            throw new IOException("style cannot be null");
        }
        return instance;
    }
}
