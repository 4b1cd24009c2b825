/*
 * Reads a JSON object into a fresh LockinEmptyState while discarding every member, and writes any
 * non-null instance as an empty object {}. JSON null reads as null, and any other non-object token
 * is skipped and also yields null.
 */
package com.flipkart.rome.datatypes.response.user.state.lockin;

import app.model.meta.LockinEmptyState;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyStateTypeAdapter extends TypeAdapter<LockinEmptyState> {

    // Resolves the type token once when the class is loaded; the result is not kept.
    static {
        TypeToken.get(LockinEmptyState.class);
    }

    /**
     * The Gson context is accepted but not used, since no nested adapters are needed.
     */
    public EmptyStateTypeAdapter(Gson context) {
    }

    public LockinEmptyState read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        LockinEmptyState instance = new LockinEmptyState();
        while (in.hasNext()) {
            String name = in.nextName();
            // The switch has only a default branch, so every name, whatever its hash, has its
            // value skipped; {"a":1} reads as a default instance.
            switch (name.hashCode()) {
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }

    public void write(JsonWriter out, LockinEmptyState instance) throws IOException {
        if (instance != null) {
            out.beginObject();
            out.endObject();
        } else {
            out.nullValue();
        }
    }

}
