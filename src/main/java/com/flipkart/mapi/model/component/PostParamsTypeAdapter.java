/*
 * Converts PostParams to and from a JSON object with one known key, "postParams". That key holds a
 * map of string keys to long values and is stored in the params field. The map adapter is built
 * once in the constructor and used for both directions.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.TypeAdapter;

import analytics.event.PostParams;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class PostParamsTypeAdapter extends TypeAdapter<PostParams> {
    private final TypeAdapter<Map<String, Long>> postParamsAdapter;

    static {
        TypeToken.get(PostParams.class);
    }

    public PostParamsTypeAdapter(com.google.gson.Gson gson) {
        // The map adapter uses string keys, long values and a MapConstructor. The Gson instance is
        // not consulted.
        this.postParamsAdapter = new adapters.CommonAdapters.MapAdapter(TypeAdapters.STRING, adapters.CommonAdapters.LONG, new adapters.CommonAdapters.MapConstructor());
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, PostParams instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is always written, and a null params map is written as JSON null.
        out.name("postParams");
        Map<String, Long> postParams = instance.params;
        if (postParams != null) {
            this.postParamsAdapter.write(out, postParams);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public PostParams read(com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            // Non-object input is consumed whole and yields null.
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            PostParams retVal = new PostParams();
            while (in.hasNext()) {
                String _name = in.nextName();
                switch (_name.hashCode()) {
                    case 1515685446:
                        if (_name.equals("postParams")) {
                            retVal.params = this.postParamsAdapter.read(in);
                            // The continue jumps past the skipValue below, because the map adapter
                            // has already consumed the value.
                            continue;
                        } else {
                            break;
                        }
                }
                // Unknown keys, and a name that only shares the hash of "postParams", are
                // discarded here.
                in.skipValue();
            }
            // A missing "postParams" key leaves params as a fresh PostParams sets it.
            in.endObject();
            return retVal;
        }
    }
}
