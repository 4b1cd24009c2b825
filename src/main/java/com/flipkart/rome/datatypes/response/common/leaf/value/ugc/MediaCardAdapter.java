/*
 * Reads and writes a Container from a JSON object whose three keys, type, mediaValue and
 * mediaControls, are all required. The constructor fetches two nested adapters from the Gson
 * instance once. One handles a ValueWrapper of Wrapper, stored in children; the other handles
 * ContentBundle, is found through VideoPlayerControlsAdapter's token and is stored in layout. read
 * skips unknown keys and returns null for JSON null or any non-object token. Once the object is
 * closed, it throws IOException if any required field is still null. write enforces the same three
 * rules before handing each nested value to its adapter.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import wrapper.ValueWrapper;

import app.model.order.Wrapper;
import app.model12.Container;

import models.ContentBundle;

import com.flipkart.rome.datatypes.response.expertReviews.values.VideoPlayerControlsAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MediaCardAdapter extends TypeAdapter<Container> {

    static {
        TypeToken.get(Container.class);
    }

    /**
     * Resolved once in the constructor and reused for every read and write, so nested adapter
     * lookups through Gson happen only at construction.
     */
    private final TypeAdapter<ValueWrapper<Wrapper>> mediaValueAdapter;

    private final TypeAdapter<ContentBundle> mediaControlsAdapter;

    public MediaCardAdapter(Gson ctx) {
        // TypeToken.getParameterized returns a token with a wildcard type, so the adapter Gson
        // hands back must be cast to the ValueWrapper of Wrapper type.
        mediaValueAdapter = (TypeAdapter<ValueWrapper<Wrapper>>) ctx.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Wrapper.class));
        mediaControlsAdapter = ctx.getAdapter(VideoPlayerControlsAdapter.TYPE_TOKEN);
    }

    @Override
    public Container read(JsonReader in) throws IOException {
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
        final Container res = new Container();
        while (in.hasNext()) {
            final String keyName = in.nextName();
            switch (keyName) {
                case "type": {
                    res.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "mediaValue": {
                    res.children = mediaValueAdapter.read(in);
                    break;
                }
                case "mediaControls": {
                    res.layout = mediaControlsAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // Required-field checks run only after endObject, so the keys may arrive in any order. A
        // type given as JSON null counts as missing: {"type":null,...} fails this first check.
        if (res.type == null) {
            throw new IOException("type cannot be null");
        }
        if (res.children == null) {
            throw new IOException("mediaValue cannot be null");
        }
        if (res.layout == null) {
            throw new IOException("mediaControls cannot be null");
        }
        return res;
    }

    @Override
    public void write(JsonWriter out, Container value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        final String typeTypeValue = value.type;
        // Each required field is checked just before its value is written, so an exception for a
        // later field is raised after the earlier keys are already in the output.
        if (typeTypeValue == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, typeTypeValue);
        out.name("mediaValue");
        final ValueWrapper<Wrapper> valueTypeValue = value.children;
        if (valueTypeValue == null) {
            throw new IOException("mediaValue cannot be null");
        }
        mediaValueAdapter.write(out, valueTypeValue);
        out.name("mediaControls");
        final ContentBundle layoutTypeValue = value.layout;
        if (layoutTypeValue == null) {
            throw new IOException("mediaControls cannot be null");
        }
        mediaControlsAdapter.write(out, layoutTypeValue);
        out.endObject();
    }

}
