/*
 * Reads and writes Container as a JSON object with keys "type", "displayText" and "beeperAudio",
 * mapped to the fields type, meta and parent. The two nested values go through adapters fetched
 * from the Gson instance at construction, so the Gson passed in must already be able to produce
 * adapters for those types. "type" and "displayText" are required in both directions, and
 * "beeperAudio" is optional.
 */
package com.flipkart.rome.datatypes.response.amp.recording;

import app.data2.PageResponse;
import app.model.legacy.Container;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.CalloutData;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.amp.media.MediaAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class BeeperAdapter extends TypeAdapter<Container> {

    // The token is resolved once but not kept.
    static {
        TypeToken.get(Container.class);
    }

    private final TypeAdapter<CalloutData> displayTextAdapter;
    private final TypeAdapter<PageResponse> beeperAudioAdapter;

    public BeeperAdapter(Gson context) {
        displayTextAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        beeperAudioAdapter = context.getAdapter(MediaAdapter.TYPE_TOKEN);
    }

    @Override
    public Container read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Container instance = new Container();
        // Keys may arrive in any order, and unknown keys are skipped. A repeated key overwrites
        // the earlier value, so {"type":"a","type":"b"} gives type "b".
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type" : instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "displayText" : instance.meta = displayTextAdapter.read(in);
                    break;
                case "beeperAudio" : instance.parent = beeperAudioAdapter.read(in);
                    break;
                default: in.skipValue();
            }
        }
        in.endObject();

        // Required fields are checked only after endObject, so the whole object is consumed before
        // either error is thrown.
        if (instance.type == null) throw new IOException("type cannot be null");
        if (instance.meta == null) throw new IOException("displayText cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, Container instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String type = instance.type;
        if (type != null) TypeAdapters.STRING.write(out, type);
        else throw new IOException("type cannot be null");
        out.name("displayText");
        CalloutData display = instance.meta;
        if (display != null) displayTextAdapter.write(out, display);
        else throw new IOException("displayText cannot be null");
        out.name("beeperAudio");
        PageResponse audioMedia = instance.parent;
        // When beeperAudio is absent, a JSON null is written. Whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        if (audioMedia != null) beeperAudioAdapter.write(out, audioMedia);
        else out.nullValue();
        out.endObject();
    }
}
