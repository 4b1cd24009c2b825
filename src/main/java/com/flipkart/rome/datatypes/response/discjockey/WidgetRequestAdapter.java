/*
 * Converts SerializedPayload to and from a JSON object, mapping url to key, contentIds to values,
 * params to attributes and sourceWidgetType to value. Every adapter is built from Gson's string
 * adapter, so contentIds is a list of strings and params a string-to-string map, and the Gson
 * instance is not consulted. url and contentIds are required in both directions. params and
 * sourceWidgetType are optional and written as null when unset.
 */
package com.flipkart.rome.datatypes.response.discjockey;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import telbefen.SerializedPayload;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class WidgetRequestAdapter extends TypeAdapter<SerializedPayload> {
    /**
     * Exposed so other code can request this type's adapter from Gson by token.
     */
    public static final TypeToken<SerializedPayload> TYPE_TOKEN =
            TypeToken.get(SerializedPayload.class);

    private final TypeAdapter<List<String>> contentIdsAdapter;
    private final TypeAdapter<Map<String, String>> paramsAdapter;

    public WidgetRequestAdapter(Gson gson) {
        this.contentIdsAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<>());
        this.paramsAdapter = new MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<>());
    }

    @Override
    public SerializedPayload read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        boolean wrapped = (JsonToken.BEGIN_OBJECT == peek);
        if (!wrapped) {
            // A non-object value is consumed and read as null, so a payload given as a bare string
            // or array becomes null.
            in.skipValue();
            return null;
        }
        in.beginObject();
        SerializedPayload target = new SerializedPayload();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case "contentIds":
                    // For example {"url":"u","contentIds":["a"]} reads as key "u" and values
                    // holding "a", with attributes and value left null.
                    target.values = this.contentIdsAdapter.read(in);
                    continue;
                case "params":
                    target.attributes = this.paramsAdapter.read(in);
                    continue;
                case "url":
                    target.key = TypeAdapters.STRING.read(in);
                    continue;
                case "sourceWidgetType": {
                    target.value = TypeAdapters.STRING.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                    continue;
                }
            }

        }
        in.endObject();
        // Validation waits until endObject, so the whole object is consumed first, and a JSON null
        // for url fails exactly like a missing url.
        if (null == target.key) {
            throw new IOException("url cannot be null");
        }
        if (null == target.values) {
            throw new IOException("contentIds cannot be null");
        }
        return target;
    }

    @Override
    public void write(JsonWriter out, SerializedPayload value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Required members are written first, url then contentIds, so a failing check throws
        // before any optional member is written, though the object is left open.
        out.name("url");
        if (null != value.key) {
            TypeAdapters.STRING.write(out, value.key);
        } else {
            throw new IOException("url cannot be null");
        }
        out.name("contentIds");
        if (null != value.values) {
            this.contentIdsAdapter.write(out, value.values);
        } else {
            throw new IOException("contentIds cannot be null");
        }
        out.name("params");
        if (null != value.attributes) {
            this.paramsAdapter.write(out, value.attributes);
        } else {
            out.nullValue();
        }
        out.name("sourceWidgetType");
        if (null != value.value) {
            TypeAdapters.STRING.write(out, value.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
