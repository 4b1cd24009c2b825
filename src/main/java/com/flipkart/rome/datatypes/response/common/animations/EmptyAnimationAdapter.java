/*
 * Converts EmptyAnimation to and from JSON as an object with no fields. A non-null value is always
 * written as {} and null as JSON null. Reading discards every key it finds.
 */
package com.flipkart.rome.datatypes.response.common.animations;

import animationmodel.EmptyAnimation;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyAnimationAdapter extends TypeAdapter<EmptyAnimation> {

    public static final TypeToken<EmptyAnimation> TYPE_TOKEN = TypeToken.get(EmptyAnimation.class);

    public EmptyAnimationAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, EmptyAnimation value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public EmptyAnimation read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Input that is neither null nor an object is skipped and read as null, so a stray number
        // or string raises no error here.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyAnimation result = new EmptyAnimation();
        // Each key is read and its value skipped, so {"a":1} and {} both give a fresh default
        // EmptyAnimation.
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
