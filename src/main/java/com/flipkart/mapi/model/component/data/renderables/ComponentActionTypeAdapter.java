/*
 * Converts ComponentAction to and from JSON by handling its single action key and handing that
 * value to the RenderableAction adapter that Gson supplies at construction. read accepts only a
 * JSON object, and write always opens an object and names the action key.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model.catalog.ComponentAction;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ComponentAction, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ComponentActionTypeAdapter extends TypeAdapter<ComponentAction> {

    public static final TypeToken<ComponentAction> typeToken = TypeToken.get(ComponentAction.class);

    private final TypeAdapter<com.flipkart.mapi.model.component.data.renderables.RenderableAction> actionAdapter;

    public ComponentActionTypeAdapter(Gson gson) {
        // Fetched once here, so read and write reuse the same delegate, which Gson resolves from
        // its registered factories.
        actionAdapter = gson.getAdapter(TypeToken.get(com.flipkart.mapi.model.component.data.renderables.RenderableAction.class));
    }

    @Override
    public ComponentAction read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any non-object value, such as a string or an array, is consumed whole and yields null,
        // so the reader stays aligned with the next token.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ComponentAction instance = new ComponentAction();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "action":
                    instance.action = actionAdapter.read(in);
                    // continue restarts the while loop and bypasses the skipValue below; without
                    // it, that skip would run after the value was already read and would consume
                    // the next entry.
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ComponentAction value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("action");
        actionAdapter.write(out, value.action);
        out.endObject();
    }
}
