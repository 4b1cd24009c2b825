/*
 * Maps a root-status object to the one-key JSON object {"rooted": boolean} and back. A JSON null
 * or non-object input is consumed and produces null, and keys other than rooted are skipped. The
 * user-state adapter fetches this adapter through its public TYPE_TOKEN and uses it for the
 * deviceMetadata key.
 */
package com.flipkart.rome.datatypes.request.user.state;

import adapters.CommonAdapters.BooleanAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import userstate.RootStatus;

import java.io.IOException;

public final class RootStatusTypeAdapter extends TypeAdapter<RootStatus> {
    public static final TypeToken<RootStatus> TYPE_TOKEN = TypeToken.get(RootStatus.class);

    public RootStatusTypeAdapter(final Gson context) {
    }

    @Override
    public RootStatus read(final JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final RootStatus res = new RootStatus();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // Only one key is recognised, so a plain if is used instead of a switch. Example:
            // {"rooted":true,"x":1} sets rooted and skips x.
            if ("rooted".equals(name)) {
                res.rooted = BooleanAdapter.read(reader, res.rooted);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return res;
    }

    @Override
    public void write(final JsonWriter writer, final RootStatus value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("rooted");
        // The value is written directly with no null branch, so the key is always followed by the
        // field's value.
        writer.value(value.rooted);
        writer.endObject();
    }
}
