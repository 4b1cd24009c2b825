/*
 * Reads and writes Envelope as a JSON object with the keys text, renderAttributes and animation,
 * bound to the code, detail and meta fields. The two nested values are handled by adapters fetched
 * from Gson once in the constructor for Labels and Flag; the spotlight StagFactory supplies these
 * as SpotlightAttributesAdapter and SpotlightAnimationAdapter. The same reader or writer is passed
 * down, so each nested adapter consumes or emits exactly its own value before control returns to
 * this loop.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import app.response3.Envelope;
import app.response3.Flag;
import app.response3.Labels;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SpotlightItemAdapter extends TypeAdapter<Envelope> {
    public static final TypeToken<Envelope> TYPE_TOKEN = TypeToken.get(Envelope.class);

    private final TypeAdapter<Labels> renderAttributesAdapter;
    private final TypeAdapter<Flag> animationAdapter;
    /**
     * Gson.getAdapter returns whatever adapter the Gson instance resolves for Labels and Flag, so
     * the nested behaviour depends on which factories that Gson was built with. Doing the lookup
     * once per instance keeps it out of every read and write.
     */
    public SpotlightItemAdapter(final Gson gson) {

        this.renderAttributesAdapter = gson.getAdapter(SpotlightAttributesAdapter.TYPE_TOKEN);
        this.animationAdapter = gson.getAdapter(SpotlightAnimationAdapter.TYPE_TOKEN);

    }
    @Override
    public Envelope read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Envelope erObject = new Envelope();
        while (in.hasNext()) {
            Switch:
            switch (in.nextName()) {
                case "renderAttributes":
                    // The nested adapter handles null and non-object values itself and returns
                    // null for them, so detail can end up null without the read failing.
                    erObject.detail = this.renderAttributesAdapter.read(in);
                    break Switch;
                case "animation":
                    erObject.meta = this.animationAdapter.read(in);
                    break Switch;
                case "text":
                    erObject.code = TypeAdapters.STRING.read(in);
                    break Switch;
                default:
                    in.skipValue();
                    break Switch;
            }
        }
        in.endObject();
        return erObject;
    }

    @Override
    public void write(final JsonWriter out, final Envelope item) throws IOException {
        if (item == null) {
            out.nullValue();
        } else {
            // Keys are written in a fixed order; read matches keys by name, so any order parses
            // back to the same values.
            out.beginObject();
            out.name("text");
            final String text = item.code;
            if (text != null) {
                TypeAdapters.STRING.write(out, text);
            } else {
                out.nullValue();
            }
            out.name("renderAttributes");
            final Labels renderAttributes = item.detail;
            if (renderAttributes != null) {
                this.renderAttributesAdapter.write(out, renderAttributes);
            } else {
                out.nullValue();
            }
            out.name("animation");
            final Flag animation = item.meta;
            if (animation != null) {
                this.animationAdapter.write(out, animation);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }

}
