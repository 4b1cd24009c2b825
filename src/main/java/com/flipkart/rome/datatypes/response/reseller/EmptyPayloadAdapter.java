/*
 * Maps MediaStub to and from a JSON object without fields. On read, the object is consumed and all
 * of its members are thrown away. On write, the output is always {}. A null in either direction
 * stays null, and a value that is not an object is skipped and returned as null.
 */
package com.flipkart.rome.datatypes.response.reseller;

import app.media.MediaStub;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("ConstantConditions")
public final class EmptyPayloadAdapter extends TypeAdapter<MediaStub> {

    static {
        // The token is created but not kept.
        TypeToken.get(MediaStub.class);
    }


    /**
     * The Gson argument is ignored because nothing nested needs an adapter.
     */
    public EmptyPayloadAdapter(final Gson gson) {

    }

    @Override
    public MediaStub read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final MediaStub model = new MediaStub();

        // Each member is skipped with its full value, so input like {"x":[{"y":2}]} still yields a
        // new MediaStub with nothing set.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final MediaStub model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }

        // Nothing goes between the braces, even if the model carries state.
        writer.beginObject();

        writer.endObject();
    }
}
