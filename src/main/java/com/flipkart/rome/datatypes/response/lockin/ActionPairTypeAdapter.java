/*
 * Maps ActionPairState to and from a JSON object with keys primary, secondary, tertiary and
 * enabled. Three ActionValue delegates and one Boolean delegate are taken from Gson in the
 * constructor. read fills a new instance in whatever key order arrives, and write always emits the
 * four keys in that fixed order.
 */
package com.flipkart.rome.datatypes.response.lockin;

import app.model3.ActionPairState;
import app.model4.ActionValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ActionPairState, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ActionPairTypeAdapter extends TypeAdapter<ActionPairState> {

    /**
     * Type token for ActionPairState, the type this adapter handles.
     */
    public static final TypeToken<ActionPairState> TYPE_TOKEN = TypeToken.get(ActionPairState.class);

    private final TypeAdapter<ActionValue> primaryAdapter;
    private final TypeAdapter<ActionValue> secondaryAdapter;
    private final TypeAdapter<ActionValue> tertiaryAdapter;
    private final TypeAdapter<Boolean> enabledAdapter;

    /**
     * Each ActionValue field has its own delegate, but all come from the same Gson lookup. Any
     * adapter registered on that Gson for ActionValue therefore applies to all three.
     */
    public ActionPairTypeAdapter(Gson gson) {
        primaryAdapter = gson.getAdapter(TypeToken.get(ActionValue.class));
        secondaryAdapter = gson.getAdapter(TypeToken.get(ActionValue.class));
        tertiaryAdapter = gson.getAdapter(TypeToken.get(ActionValue.class));
        enabledAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
    }

    @Override
    public ActionPairState read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null gives null, and a non-object value is skipped and also gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ActionPairState instance = new ActionPairState();
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls never reach a delegate, so a key sent as null leaves its field as
            // ActionPairState's constructor set it.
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
                case "tertiary":
                    instance.tertiary = tertiaryAdapter.read(in);
                    continue;
                case "enabled":
                    // Gson's Boolean delegate also parses strings: {"enabled":"true"} gives true,
                    // and any other string, such as "yes", gives false.
                    instance.enabled = enabledAdapter.read(in);
                    continue;
            }
            // Reached only when no case matched, because each case ends in continue.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ActionPairState value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // All four keys are always written in this order, with nulls passed to the delegates
        // unchanged.
        out.beginObject();
        out.name("primary");
        primaryAdapter.write(out, value.primary);
        out.name("secondary");
        secondaryAdapter.write(out, value.secondary);
        out.name("tertiary");
        tertiaryAdapter.write(out, value.tertiary);
        out.name("enabled");
        enabledAdapter.write(out, value.enabled);
        out.endObject();
    }
}
