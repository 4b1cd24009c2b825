/*
 * Converts an ActionComponent to and from a JSON object with two members: "requestId", handled as
 * a string by Gson's built-in string adapter, and "action", handled by the adapter that gson
 * returns for the RenderableAction token taken from ScreenActionTypeAdapter. That nested adapter
 * is looked up once in the constructor, so the Gson instance passed in must already be able to
 * build it. Reading tolerates unknown members and non-object input, while writing always emits
 * both members in a fixed order.
 */
package com.flipkart.mapi.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.response.ActionComponent;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Type adapter for {@link ActionComponent} to help serialise/deserialise the impl.
 */
public final class ActionRequestAdapter extends TypeAdapter<ActionComponent> {
    static {
        TypeToken.get(ActionComponent.class);
    }

    /**
     * Resolved once per ActionRequestAdapter and reused for every "action" value read or written.
     */
    private final TypeAdapter<RenderableAction> actionAdapter;

    public ActionRequestAdapter(Gson gson) {
        TypeToken<RenderableAction> requestTypeToken = ScreenActionTypeAdapter.screenActionTypeToken;
        this.actionAdapter = gson.getAdapter(requestTypeToken);
    }

    /**
     * Returns null for a JSON null and for any non-object value such as an array or string. A
     * non-object value is skipped whole, so the reader is left just past it and the enclosing
     * parse can continue.
     */
    @Override
    public ActionComponent read(JsonReader in) throws IOException {
        // check for nullity in whole object
        if (JsonToken.NULL == in.peek()) { in.nextNull(); return null; }
        if (JsonToken.BEGIN_OBJECT != in.peek()) { in.skipValue(); return null; }

        in.beginObject();
        ActionComponent result = new ActionComponent();
        while (in.hasNext()) {
            String name = in.nextName();
            // Members may come in any order. Any member not named here is skipped with its whole
            // nested value. A repeated key overwrites the earlier value, so
            // {"requestId":"a","requestId":"b"} yields "b".
            switch (name) {
                case "requestId":
                    result.requestId = TypeAdapters.STRING.read(in);
                    break;
                case "action":
                    result.action = this.actionAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();

        return result;
    }

    @Override
    public void write(JsonWriter out, ActionComponent refObject) throws IOException {
        // A null field is written as an explicit JSON null under its name. Whether that member
        // actually appears in the output depends on the writer's serializeNulls setting.
        if(refObject == null) { out.nullValue(); return; }
        out.beginObject();

        out.name("requestId");
        String requestId = refObject.requestId;
        if(requestId != null) {
            TypeAdapters.STRING.write(out, requestId);
        } else {
            out.nullValue();
        }

        out.name("action");
        RenderableAction action = refObject.action;
        if(action != null) {
            this.actionAdapter.write(out, action);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
