/*
 * Converts ActionResponseContext to and from a JSON object whose only recognised property, "type",
 * is mandatory in both directions. Reading skips unknown keys and non-object values, then throws
 * IOException if type was absent or null. Writing throws when type is null. PageActionTypeAdapter
 * obtains the context adapter through this class's public token.
 */
package com.flipkart.rome.datatypes.response.page.action.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import actionmodel.ActionResponseContext;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SimpleActionTypeAdapter extends TypeAdapter<ActionResponseContext> {


    /**
     * Published for Gson.getAdapter lookups. Because it names ActionResponseContext, the lookup
     * returns whichever adapter Gson's factories give for that type.
     */
    public static final TypeToken<ActionResponseContext> typeToken = TypeToken.get(ActionResponseContext.class);

    public SimpleActionTypeAdapter(Gson gson) {

    }

    @Override
    public ActionResponseContext read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ActionResponseContext instance = new ActionResponseContext();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();


        // For example, {"kind":"x"} passes through the loop without error but fails here, because
        // type was never set.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        return instance;
    }

    @Override
    public void write(JsonWriter out, ActionResponseContext instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.type);
        out.endObject();
    }
}
