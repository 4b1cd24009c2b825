/*
 * Reads and writes a Slider from a JSON object in which only type is required; average goes to
 * value, name to label, id to unit and base to steps. Unknown keys are skipped, and JSON null or a
 * non-object token yields null. A missing type is reported as an IOException only after the whole
 * object has been consumed. write emits every key in a fixed order, writes JSON null for a missing
 * label or unit, and throws before writing a null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import app.model12.Slider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RatingAdapter extends TypeAdapter<Slider> {

    /**
     * Public token through which other code can request the Slider adapter from Gson.
     */
    public static final TypeToken<Slider> typeToken = TypeToken.get(Slider.class);

    public RatingAdapter(Gson ctx) {

    }

    @Override
    public Slider read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Slider res = new Slider();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "type": {
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "average": {
                    // average is read as a double and base as a number, both through
                    // readOrDefault, and each is given its field's starting value from new
                    // Slider() as the default.
                    res.value = CommonAdapters.DoubleAdapter.readOrDefault(in, res.value);
                    break;
                }
                case "name": {
                    res.label = TypeAdapters.STRING.read(in);
                    break;
                }
                case "id": {
                    res.unit = TypeAdapters.STRING.read(in);
                    break;
                }
                case "base": {
                    res.steps = CommonAdapters.NumberAdapter2.readOrDefault(in, res.steps);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // Only type is validated, so {"type":"x"} is returned with label and unit null and with
        // value and steps at their starting values.
        if (res.type == null) {
            throw new IOException("type cannot be null");
        }
        return res;
    }

    @Override
    public void write(JsonWriter out, Slider value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String typeTypeValue = value.type;
        if (typeTypeValue == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, typeTypeValue);
        out.name("average");
        // value and steps are written with out.value and have no null branch, whereas label and
        // unit each get an explicit nullValue when missing.
        out.value(value.value);
        out.name("name");
        String nameTypeValue = value.label;
        if (nameTypeValue != null) {
            TypeAdapters.STRING.write(out, nameTypeValue);
        } else {
            out.nullValue();
        }
        out.name("id");
        String idTypeValue = value.unit;
        if (idTypeValue != null) {
            TypeAdapters.STRING.write(out, idTypeValue);
        } else {
            out.nullValue();
        }
        out.name("base");
        out.value(value.steps);

        out.endObject();
    }
}
