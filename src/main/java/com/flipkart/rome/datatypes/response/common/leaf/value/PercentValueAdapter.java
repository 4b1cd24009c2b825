/*
 * Maps a percent value with a label and colour to and from JSON. It needs nothing from the Gson it
 * is given: the two numbers go through the shared number helpers and the strings through Gson's
 * string adapter. Unlike the other adapters here, it checks no required field. An empty object
 * therefore reads as a PercentValue whose fields keep the values a new instance starts with.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.ui.PercentValue;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PercentValueAdapter extends TypeAdapter<PercentValue> {
    /**
     * Public token for PercentValue, available to code that registers or looks up an adapter for
     * this type.
     */
    public static final TypeToken<PercentValue> TYPE_TOKEN = TypeToken.get(PercentValue.class);

    public PercentValueAdapter(Gson context) {
    }

    @Override
    public PercentValue read(JsonReader in) throws IOException {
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
        PercentValue res = new PercentValue();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "percent":
                    // Passes the field's current value, which on the fresh object is its initial
                    // value, to the helper along with the reader. percent and value go through two
                    // different number helpers.
                    res.percent = CommonAdapters.NumberAdapter2.readOrDefault(in, res.percent);
                    break;
                case "value":
                    res.value = CommonAdapters.NumberAdapter.readOrDefault(in, res.value);
                    break;
                case "label":
                    res.label = TypeAdapters.STRING.read(in);
                    break;
                // The JSON key is "color" while the field is colour. write uses the same key, so
                // both places must change together.
                case "color":
                    res.colour = TypeAdapters.STRING.read(in);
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
    public void write(JsonWriter out, PercentValue value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("percent");
        // percent and value are written directly with no null check, unlike the string fields
        // below.
        out.value(value.percent);
        out.name("value");
        out.value(value.value);
        out.name("label");
        if (null != value.label) {
            TypeAdapters.STRING.write(out, value.label);
        } else {
            out.nullValue();
        }
        out.name("color");
        if (null != value.colour) {
            TypeAdapters.STRING.write(out, value.colour);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
