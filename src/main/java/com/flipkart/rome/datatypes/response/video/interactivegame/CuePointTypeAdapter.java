/*
 * Converts cue points to and from JSON objects with two required string keys, id and cuePointType.
 * Each object may also carry an optional state string, a timeOffset read through
 * GsonAdapters.OffsetValueAdapter, and a free-form meta map. The meta map adapter is assembled in
 * the constructor from Gson's Object adapter, so meta values take whatever JSON shape that adapter
 * handles. Both directions reject a missing id or cuePointType with an IOException.
 */
package com.flipkart.rome.datatypes.response.video.interactivegame;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import gamemodel.CuePoint;
import adapters.GsonAdapters;

public final class CuePointTypeAdapter extends TypeAdapter<CuePoint> {

    /**
     * PlaybackContextTypeAdapter uses this token to fetch the cue point adapter from Gson when
     * building its cuePoints list.
     */
    public static final TypeToken<CuePoint> typeToken = TypeToken.get(CuePoint.class);
    private final TypeAdapter<java.lang.Object> objectAdapter;
    private final TypeAdapter<java.util.Map<String,java.lang.Object>> metaAdapter;

    @SuppressWarnings("unchecked")
    public CuePointTypeAdapter(Gson gson) {
        this.objectAdapter = gson.getAdapter(TypeToken.get(java.lang.Object.class));
        // Map keys go through Gson's STRING adapter and values are delegated to objectAdapter,
        // with a GsonAdapters.MapFactory passed in for the map to fill.
        this.metaAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new GsonAdapters.MapFactory());
    }

    @Override
    public CuePoint read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CuePoint instance = new CuePoint();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "id": {
                    instance.id = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "cuePointType": {
                    instance.cuePointType = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "timeOffset": {
                    // The current timeOffset is passed as readOrDefault's fallback; it is the
                    // constructor's value unless a repeated key changed it.
                    instance.timeOffset = GsonAdapters.OffsetValueAdapter.readOrDefault(reader, instance.timeOffset);
                    break;
                }
                case "state": {
                    instance.state = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "meta": {
                    instance.meta = metaAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Checks run after the object is fully read, and id is tested before cuePointType, so
        // {"cuePointType":"x"} fails with the id message.
        if (null == instance.id) {
            throw new IOException("id cannot be null");
        }
        if (null == instance.cuePointType) {
            throw new IOException("cuePointType cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, CuePoint instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        if (null != instance.id) {
            TypeAdapters.STRING.write(writer, instance.id);
        } else {
            // Required on output too; a null cuePointType below throws after id has already been
            // written.
            throw new IOException("id cannot be null");
        }
        writer.name("cuePointType");
        if (null != instance.cuePointType) {
            TypeAdapters.STRING.write(writer, instance.cuePointType);
        } else {
            throw new IOException("cuePointType cannot be null");
        }
        // timeOffset goes to writer.value directly with no null branch.
        writer.name("timeOffset");
        writer.value(instance.timeOffset);
        writer.name("state");
        if (null != instance.state) {
            TypeAdapters.STRING.write(writer, instance.state);
        } else {
            writer.nullValue();
        }
        // meta is written through the same map adapter used on read, or as JSON null when absent.
        writer.name("meta");
        if (null != instance.meta) {
            metaAdapter.write(writer, instance.meta);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
