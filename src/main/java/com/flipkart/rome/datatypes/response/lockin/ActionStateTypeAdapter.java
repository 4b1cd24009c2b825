/*
 * Converts ActionState to and from a JSON object with keys primary, secondary and tracking. Two
 * ActionValue delegates and one ImageTextBlock delegate are taken once from Gson in the
 * constructor. read builds a fresh ActionState from whichever non-null known keys appear. write
 * emits all three keys, in the fixed order primary, secondary, tracking.
 */
package com.flipkart.rome.datatypes.response.lockin;

import app.model3.ActionState;
import app.model4.ActionValue;
import app.model4.ImageTextBlock;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ActionState, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ActionStateTypeAdapter extends TypeAdapter<ActionState> {

    /**
     * Type token for ActionState, the type this adapter handles.
     */
    public static final TypeToken<ActionState> TYPE_TOKEN = TypeToken.get(ActionState.class);

    private final TypeAdapter<ActionValue> primaryAdapter;
    private final TypeAdapter<ActionValue> secondaryAdapter;
    private final TypeAdapter<ImageTextBlock> trackingAdapter;

    public ActionStateTypeAdapter(Gson gson) {
        primaryAdapter = gson.getAdapter(TypeToken.get(ActionValue.class));
        secondaryAdapter = gson.getAdapter(TypeToken.get(ActionValue.class));
        trackingAdapter = gson.getAdapter(TypeToken.get(ImageTextBlock.class));
    }

    @Override
    public ActionState read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null gives null, and any value that is not an object is consumed and gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ActionState instance = new ActionState();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed here without reaching a delegate. {"primary":null}
            // therefore leaves primary untouched, and a later non-null duplicate of a key replaces
            // an earlier one.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "primary":
                    instance.primary = primaryAdapter.read(in);
                    continue;
                case "secondary":
                    instance.secondary = secondaryAdapter.read(in);
                    continue;
                case "tracking":
                    // tracking is decoded by whatever adapter Gson resolves for ImageTextBlock.
                    instance.tracking = trackingAdapter.read(in);
                    continue;
            }
            // Only unknown names get here. Their whole value, including nested objects or arrays,
            // is skipped.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ActionState value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in a fixed order, independent of the order in which they were read.
        out.beginObject();
        out.name("primary");
        primaryAdapter.write(out, value.primary);
        out.name("secondary");
        secondaryAdapter.write(out, value.secondary);
        out.name("tracking");
        trackingAdapter.write(out, value.tracking);
        out.endObject();
    }
}
