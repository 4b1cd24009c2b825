/*
 * Serializes Flag to and from a JSON object with the keys animationId and animationStatus, bound
 * to the label and enabled fields respectively. Unknown keys are skipped on read. Both directions
 * use Gson's built-in STRING and BOOLEAN adapters. SpotlightItemAdapter obtains this adapter from
 * Gson through TYPE_TOKEN.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import app.response3.Flag;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("unused")
public final class SpotlightAnimationAdapter extends TypeAdapter<Flag> {
    /**
     * SpotlightItemAdapter passes this token to Gson.getAdapter to get the Flag adapter.
     */
    public static final TypeToken<Flag> TYPE_TOKEN = TypeToken.get(Flag.class);


    public SpotlightAnimationAdapter(final Gson gson) {


    }
    @Override
    public Flag read(final JsonReader in) throws IOException {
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
        final Flag erObject = new Flag();
        // Keys may come in any order. A repeated key overwrites the earlier value, and a missing
        // key leaves that field as the new Flag was constructed.
        while (in.hasNext()) {
            Switch:
            switch (in.nextName()) {
                case "animationId":
                    erObject.label = TypeAdapters.STRING.read(in);
                    break Switch;
                case "animationStatus":
                    // TypeAdapters.BOOLEAN also accepts a quoted string parsed with
                    // Boolean.parseBoolean, so "true" gives true and any other text gives false; a
                    // JSON null gives null.
                    erObject.enabled = TypeAdapters.BOOLEAN.read(in);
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
    public void write(final JsonWriter out, final Flag animation) throws IOException {
        if (animation == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("animationStatus");
            final Boolean status = animation.enabled;
            // A null field is written as an explicit null after its name; whether that pair
            // appears in the output depends on the writer's serializeNulls setting.
            if (status != null) {
                TypeAdapters.BOOLEAN.write(out, status);
            } else {
                out.nullValue();
            }
            out.name("animationId");
            final String animationId = animation.label;
            if (animationId != null) {
                TypeAdapters.STRING.write(out, animationId);
            } else {
                out.nullValue();
            }
            out.endObject();
        }
    }

}
