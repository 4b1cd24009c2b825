/*
 * Reads and writes SpotlightContext as a JSON object with the keys type, text, renderAttributes
 * and animation. The string type is required in both directions: read throws IOException when it
 * is missing or null, and write throws before emitting its value. The nested attributes and
 * animation values go through adapters fetched once from Gson in the constructor; the v4
 * StagFactory supplies them as SpotlightV4AttributesAdapter and SpotlightV4AnimationAdapter.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import spotlightv4.SpotlightContext;
import spotlightv4.SpotlightV4Animation;
import spotlightv4.SpotlightV4Attributes;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SpotlightV4ItemAdapter extends TypeAdapter<SpotlightContext> {
    public static final TypeToken<SpotlightContext> TYPE_TOKEN = TypeToken.get(SpotlightContext.class);

    private final TypeAdapter<SpotlightV4Attributes> renderAttributesAdapter;
    private final TypeAdapter<SpotlightV4Animation> animationAdapter;
    /**
     * The stored adapters are whatever this Gson instance resolves for the two nested types, so a
     * different factory registered ahead of the v4 StagFactory changes how those values are read
     * and written.
     */
    public SpotlightV4ItemAdapter(final Gson gson) {

        this.renderAttributesAdapter = gson.getAdapter(SpotlightV4AttributesAdapter.TYPE_TOKEN);
        this.animationAdapter = gson.getAdapter(SpotlightV4AnimationAdapter.TYPE_TOKEN);

    }
    @Override
    public SpotlightContext read(final JsonReader in) throws IOException {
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
        final SpotlightContext erObject = new SpotlightContext();
        while (in.hasNext()) {
            Switch:
            switch (in.nextName()) {
                case "text":
                    erObject.text = TypeAdapters.STRING.read(in);
                    break Switch;
                case "renderAttributes":
                    // A null or non-object renderAttributes value comes back as null here without
                    // failing the read.
                    erObject.renderAttributes = this.renderAttributesAdapter.read(in);
                    break Switch;
                case "animation":
                    erObject.animation = this.animationAdapter.read(in);
                    break Switch;
                case "type":
                    erObject.type = TypeAdapters.STRING.read(in);
                    break Switch;
                default:
                    in.skipValue();
                    break Switch;
            }
        }
        in.endObject();

        // The check runs only after endObject, so the whole object is consumed before failing. A
        // body such as {"text":"x"} or {"type":null} throws, while {"type":"a"} passes.
        if(erObject.type == null) {
            throw new IOException("type cannot be null");
        }
        return erObject;
    }

    @Override
    public void write(final JsonWriter out, final SpotlightContext spotlightContext) throws IOException {
        if (spotlightContext == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("type");
            // When this throws, beginObject and the type name have already gone to the writer, so
            // the output stops partway through an object.
            if(spotlightContext.type == null)
            {
                throw new IOException("type cannot be null");
            }
            else
                TypeAdapters.STRING.write(out, spotlightContext.type);
            out.name("text");
            // Unlike type, the remaining fields are optional and are written as explicit nulls
            // when unset.
            final String text = spotlightContext.text;
            if (text != null) {
                TypeAdapters.STRING.write(out, text);
            } else {
                out.nullValue();
            }
            out.name("renderAttributes");
            final SpotlightV4Attributes renderAttributes = spotlightContext.renderAttributes;
            if (renderAttributes != null) {
                this.renderAttributesAdapter.write(out, renderAttributes);
            } else {
                out.nullValue();
            }
            out.name("animation");
            final SpotlightV4Animation animation = spotlightContext.animation;
            if (animation != null) {
                this.animationAdapter.write(out, animation);
            } else {
                out.nullValue();
            }

            out.endObject();
        }
    }

}
