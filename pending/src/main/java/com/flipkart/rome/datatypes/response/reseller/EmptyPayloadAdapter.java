package com.flipkart.rome.datatypes.response.reseller;

import app.media.MediaStub;

import gson.GsonContext;
import gson.TypeAdapter;

import jsonstream.JsonReader;
import jsonstream.JsonToken;
import jsonstream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("ConstantConditions")
public final class EmptyPayloadAdapter extends TypeAdapter<MediaStub> {

    static {
        // The token is created but not kept.
        TypeToken.get(MediaStub.class);
    }


    public EmptyPayloadAdapter(final GsonContext gson) {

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

        writer.beginObject();

        writer.endObject();
    }
}
