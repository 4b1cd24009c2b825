/*
 * Converts CyvaLorEmptyPayload to and from JSON with Gson's streaming API. write emits null or an
 * empty object. read accepts null, an object with any content, or any other value, and it consumes
 * each one whole so the enclosing reader stays in step.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import models.CyvaLorEmptyPayload;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * CyvaLorEmptyPayload carries no fields. Writing always produces {}, and reading discards every
 * member it finds.
 */
public final class CyvaLorEmptyPayloadAdapter extends TypeAdapter<CyvaLorEmptyPayload> {
    // The type token is created when the class loads; the result is not kept.
    static {
        TypeToken.get(CyvaLorEmptyPayload.class);
    }

    public CyvaLorEmptyPayloadAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, CyvaLorEmptyPayload value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public CyvaLorEmptyPayload read(JsonReader in) throws IOException {
        // Peeking does not consume the token, so read can choose a branch first. A JSON null
        // yields null, and a non-object such as "x" or [1] is skipped entirely and also yields
        // null instead of failing.
        JsonToken start = in.peek();
        if (JsonToken.NULL == start) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != start) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CyvaLorEmptyPayload instance = new CyvaLorEmptyPayload();
        while (in.hasNext()) {
            String _name = in.nextName();
            // With no case labels, every key falls to default; for {"a":1,"b":[2]} both values are
            // skipped and an empty instance is returned.
            switch (_name) {
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return instance;
    }
}
