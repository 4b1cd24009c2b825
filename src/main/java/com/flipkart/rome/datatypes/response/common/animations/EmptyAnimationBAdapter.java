/*
 * Converts EmptyAnimationB to and from JSON as a field-less object. A non-null value is written as
 * {} and null as JSON null. Reading ignores any keys inside the object.
 */
package com.flipkart.rome.datatypes.response.common.animations;

import animationmodel.EmptyAnimationB;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyAnimationBAdapter extends TypeAdapter<EmptyAnimationB> {

    public static final TypeToken<EmptyAnimationB> TYPE_TOKEN = TypeToken.get(EmptyAnimationB.class);

    public EmptyAnimationBAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, EmptyAnimationB value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyAnimationB read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A string, number, array or boolean here is consumed and read as null rather than failing
        // the whole parse.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyAnimationB result = new EmptyAnimationB();
        // Names are read only so their values can be skipped, so {"k":[1,2]} yields the same fresh
        // instance as {}.
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return result;
    }
}
