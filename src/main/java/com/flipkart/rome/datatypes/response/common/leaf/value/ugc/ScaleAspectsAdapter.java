/*
 * Reads and writes a Carousel from a JSON object that has a required type and an optional
 * scaleAspects array, stored in slides as a list of ValueWrapper of Slider. The constructor gets
 * the element adapter from Gson with a parameterized token and wraps it in a list adapter backed
 * by ArrayListFactory. Unknown keys are skipped, and JSON null or a non-object token gives null. A
 * missing type raises IOException once the object is closed. write throws before emitting a null
 * type and writes JSON null for missing slides.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import adapters.CommonAdapters;

import app.model12.Carousel;
import app.model12.Slider;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ScaleAspectsAdapter extends TypeAdapter<Carousel> {

    public static final TypeToken<Carousel> typeToken = TypeToken.get(Carousel.class);

    private final TypeAdapter<ValueWrapper<Slider>> scaleAspectAdapter;

    private final TypeAdapter<List<ValueWrapper<Slider>>> scaleAspectsListAdapter;

    public ScaleAspectsAdapter(Gson ctx) {
        // ValueWrapper is generic, so Gson needs a parameterized token to pick the adapter for
        // ValueWrapper of Slider; the wildcard-typed result is then cast.
        scaleAspectAdapter = (TypeAdapter<ValueWrapper<Slider>>) ctx.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Slider.class));
        scaleAspectsListAdapter = new CommonAdapters.ListAdapter<>(scaleAspectAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Carousel read(JsonReader in) throws IOException {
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
        final Carousel res = new Carousel();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "type": {
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "scaleAspects": {
                    // The list adapter built in the constructor consumes the entire scaleAspects
                    // value, whether it is an array or a JSON null.
                    res.slides = scaleAspectsListAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // For example, {"scaleAspects":[]} still fails here because type is absent, even though
        // the array was read first.
        if (res.type == null) {
            throw new IOException("type cannot be null");
        }
        return res;
    }

    @Override
    public void write(JsonWriter out, Carousel value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        final String typeTypeValue = value.type;
        if (typeTypeValue == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, typeTypeValue);
        out.name("scaleAspects");
        final List<ValueWrapper<Slider>> listTypeValue = value.slides;
        if (listTypeValue != null) {
            scaleAspectsListAdapter.write(out, listTypeValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
