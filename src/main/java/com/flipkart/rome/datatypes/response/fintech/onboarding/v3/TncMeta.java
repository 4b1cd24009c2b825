/*
 * Converts app.consent.TncMeta to and from a JSON object with two keys. text holds a string stored
 * in the url field, and links holds an object of string pairs stored in the params map. The map
 * adapter is built once in the constructor from two string adapters, so every key and value in
 * links is read and written as a string.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class TncMeta extends TypeAdapter<app.consent.TncMeta> {
    private final TypeAdapter<Map<String, String>> linksAdapter;
    public static final TypeToken<app.consent.TncMeta> TYPE_TOKEN = TypeToken.get(app.consent.TncMeta.class);

    public TncMeta(Gson gsonContext) {
        // The map adapter is assembled from CommonAdapters with a key adapter, a value adapter and
        // a MapConstructor, rather than looked up through Gson.
        this.linksAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<String, String>());
    }

    @Override
    public void write(JsonWriter w, app.consent.TncMeta tncMeta) throws IOException {
        if (tncMeta == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.name("text");
        String url = tncMeta.url;
        if (url != null) {
            TypeAdapters.STRING.write(w, url);
        } else {
            w.nullValue();
        }
        w.name("links");
        Map<String, String> params = tncMeta.params;
        if (params != null) {
            // An unset params map is written as JSON null, not as an empty object {}.
            this.linksAdapter.write(w, params);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public app.consent.TncMeta read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        app.consent.TncMeta tncMeta = new app.consent.TncMeta();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                case "text": {
                    tncMeta.url = TypeAdapters.STRING.read(r);
                    break;
                }
                case "links": {
                    // Example: {"text":"T","links":{"a":"b"}} sets url to "T" and passes {"a":"b"}
                    // to the map adapter, whose result becomes params.
                    tncMeta.params = this.linksAdapter.read(r);
                    break;
                }
                default: {
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return tncMeta;
    }
}
