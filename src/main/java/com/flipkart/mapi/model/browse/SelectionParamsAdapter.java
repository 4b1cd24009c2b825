/*
 * Converts a Resource to and from a JSON object with the keys "selected" and "params", using
 * Gson's JsonReader and JsonWriter directly instead of reflection. On read it accepts a JSON null,
 * any value that is not an object, and unknown keys. On write it emits both keys in a fixed order.
 */
package com.flipkart.mapi.model.browse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import browsemodel.Resource;

public final class SelectionParamsAdapter extends TypeAdapter<Resource> {
    /**
     * Gives callers a ready-made token for Resource, the type this adapter handles.
     */
    public static final TypeToken<Resource> TYPE_TOKEN = TypeToken.get(
        Resource.class);




    public SelectionParamsAdapter(Gson gact) {
    }

    @Override
    public Resource read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as [1] or "x", is consumed whole and yields null, so
        // the reader ends up past it and parsing of the enclosing document can continue.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Resource msg = new Resource();
        while (in.hasNext()) {
            String nm = in.nextName();
            switch (nm) {
                case "selected":
                  msg.selected = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.selected);
                  break;
                case "params":
                  msg.params = TypeAdapters.STRING.read(in);
                  break;
                default:
                  in.skipValue();
                  break;
            }
        }
        in.endObject();
        return msg;
    }

    @Override
    public void write(JsonWriter out, Resource msg) throws IOException {
        if (msg == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("selected");
        out.value(msg.selected);
        out.name("params");
        String tmp = msg.params;
        if (tmp != null) {
            TypeAdapters.STRING.write(out, tmp);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
