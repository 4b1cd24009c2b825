/*
 * Converts NudgeMapData, whose only serialized property is nudgeMap, a map from strings to
 * arbitrary JSON values. The constructor builds a map adapter from the string adapter and Gson's
 * Object adapter, and read and write delegate the nudgeMap property to it. Unlike the other nudge
 * adapters, nothing here is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import nudgemodel.NudgeMapData;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

public final class NudgeMapDataTypeAdapter extends TypeAdapter<NudgeMapData> {
    private final TypeAdapter<Object> objectAdapter;
    /**
     * Built from the string key adapter, objectAdapter for the values, and a map factory that
     * creates the map being read into.
     */
    private final TypeAdapter<Map<String, Object>> nudgeMapAdapter;

    static {
        TypeToken.get(NudgeMapData.class);
    }

    /**
     * Type adapter for the NudgeMapData, wrt the GSON object
     * @param gson Gson object
     */
    public NudgeMapDataTypeAdapter(Gson gson) {
        this.objectAdapter = gson.getAdapter(TypeToken.get(Object.class));
        // objectAdapter must be assigned before this line, because the map adapter takes it as its
        // value adapter.
        this.nudgeMapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public NudgeMapData read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }

        r.beginObject();
        NudgeMapData result = new NudgeMapData();

        while (r.hasNext()) {
            String _fieldName = r.nextName();

            switch (_fieldName) {
                case "nudgeMap": {
                    // Only this key is read; everything else in the object is skipped.
                    result.nudgeMap = nudgeMapAdapter.read(r); break;
                }
                default: {
                    r.skipValue();
                    break;
                }
            }
        }

        // No validation follows, so {} yields a NudgeMapData whose nudgeMap is still null.
        r.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter w, NudgeMapData instance) throws IOException {
        if (instance == null) {
            w.nullValue();
            return;
        }

        w.beginObject();

        // nudgeMap
        w.name("nudgeMap");

        Map<String, Object> nudgeMapMapAction = instance.nudgeMap;

        // A null map is written as "nudgeMap":null, so the key is always present in the output.
        if (nudgeMapMapAction != null) {
            nudgeMapAdapter.write(w, nudgeMapMapAction);
        } else {
            w.nullValue();
        }

        w.endObject();
    }
}
