/*
 * Converts SpotlightV4Animation to and from a JSON object with the string keys animationId and
 * animationType and the boolean key animationStatus, bound to the id, type and status fields.
 * Unknown keys are skipped while reading. Writing emits all three keys in the order status, type,
 * id, with null for any unset field. SpotlightV4ItemAdapter looks this adapter up through
 * TYPE_TOKEN.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import spotlightv4.SpotlightV4Animation;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SpotlightV4AnimationAdapter extends TypeAdapter<SpotlightV4Animation> {
    public static final TypeToken<SpotlightV4Animation> TYPE_TOKEN = TypeToken.get(SpotlightV4Animation.class);


    public SpotlightV4AnimationAdapter(final Gson gson) {


    }
    @Override
    public SpotlightV4Animation read(final JsonReader in) throws IOException {
        // Peeking first lets null and non-object input be consumed without a parse error. Both
        // return null, so an animation given as a string or array is dropped instead of failing
        // the parent object.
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
        final SpotlightV4Animation animation = new SpotlightV4Animation();
        // Each occurrence of a key overwrites its field, so {"animationId":"a","animationId":"b"}
        // leaves id as "b". Keys that are absent keep the values the object was constructed with.
        while (in.hasNext()) {
            Switch:
            switch (in.nextName()) {
                case "animationStatus":
                    animation.status = TypeAdapters.BOOLEAN.read(in);
                    break Switch;
                case "animationId":
                    animation.id = TypeAdapters.STRING.read(in);
                    break Switch;
                case "animationType":
                    animation.type = TypeAdapters.STRING.read(in);
                    break Switch;
                default:
                    in.skipValue();
                    break Switch;
            }
        }
        in.endObject();
        return animation;
    }

    @Override
    public void write(final JsonWriter out, final SpotlightV4Animation animation) throws IOException {
        if (animation == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("animationStatus");
            final Boolean animationStatus = animation.status;
            // Write does not omit fields: a null status becomes an explicit JSON null under its
            // name, subject to the writer's serializeNulls setting.
            if (animationStatus != null) {
                TypeAdapters.BOOLEAN.write(out, animationStatus);
            } else {
                out.nullValue();
            }
            out.name("animationType");
            final String animationType = animation.type;

            if (animationType != null) {
                TypeAdapters.STRING.write(out, animationType);
            } else {
                out.nullValue();
            }

            out.name("animationId");
            final String animationId = animation.id;
            if (animationId != null) {
                TypeAdapters.STRING.write(out, animationId);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }

}
