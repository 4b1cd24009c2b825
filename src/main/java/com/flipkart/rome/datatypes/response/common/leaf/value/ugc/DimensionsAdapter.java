/*
 * Converts a JSON object to a Padding and back, where the JSON keys differ from the field names:
 * height maps to top, width to bottom, borderRadius to start and aspectRatio to unit. read accepts
 * only an object. It turns JSON null into a null result, skips any other token and ignores unknown
 * keys, so extra fields never cause a failure. write always emits all four keys and writes JSON
 * null for a missing unit.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import app.model12.Padding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DimensionsAdapter extends TypeAdapter<Padding> {

    public static final TypeToken<Padding> typeToken = TypeToken.get(Padding.class);

    public DimensionsAdapter(Gson ctx) {

    }

    @Override
    public Padding read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value such as a string or array is consumed with skipValue rather than left
        // in the stream, so the enclosing reader stays in step; the result is null, not an error.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Padding res = new Padding();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "height": {
                    // Each numeric key passes the field's current value, as set by new Padding(),
                    // to readOrDefault as its default.
                    res.top = CommonAdapters.NumberAdapter2.readOrDefault(in, res.top);
                    break;
                }
                case "borderRadius": {
                    res.start = CommonAdapters.NumberAdapter2.readOrDefault(in, res.start);
                    break;
                }
                case "width": {
                    res.bottom = CommonAdapters.NumberAdapter2.readOrDefault(in, res.bottom);
                    break;
                }
                case "aspectRatio": {
                    // aspectRatio goes straight through the string adapter, so a JSON null here
                    // sets unit to null and a JSON number is kept as its text.
                    res.unit = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        // No key is required, so an empty object {} returns a Padding that still holds only its
        // starting values.
        in.endObject();
        return res;
    }

    @Override
    public void write(JsonWriter out, Padding value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("height");
        out.value(value.top);
        out.name("width");
        out.value(value.bottom);
        out.name("borderRadius");
        out.value(value.start);
        out.name("aspectRatio");
        final String typeTypeValue = value.unit;
        if (typeTypeValue != null) {
            TypeAdapters.STRING.write(out, typeTypeValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
