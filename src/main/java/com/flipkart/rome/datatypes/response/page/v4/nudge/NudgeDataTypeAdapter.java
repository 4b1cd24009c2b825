/*
 * Serializes NudgeData with Gson's streaming API. The constructor builds the nested adapters once:
 * a list adapter wrapping the single-trigger adapter, and a string-keyed map adapter whose values
 * go through Gson's Object adapter. read fills a fresh NudgeData from the known keys, skips
 * unknown ones, and then requires nudgeType and nudgeId. write emits all nine properties in a
 * fixed order, writing explicit nulls for the optional reference fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.page.v4.nudge.trigger.SimpleActionAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import nudgemodel.NudgeData;
import triggers.TriggerAction;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class NudgeDataTypeAdapter extends TypeAdapter<NudgeData> {
    /**
     * Element adapter taken from Gson; the list adapter below delegates each element to it.
     */
    private final TypeAdapter<TriggerAction> triggerActionAdapter;
    private final TypeAdapter<List<TriggerAction>> triggerActionsAdapter;
    /**
     * Gson's adapter for Object, used for the values of the tracking map.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> trackingAdapter;

    static {
        TypeToken.get(NudgeData.class);
    }

    /**
     * Adapter for the NudgeData with referer to the GSON object
     * @param gson Gson Object to be used for adapting
     */
    public NudgeDataTypeAdapter(Gson gson) {
        TypeToken<Object> objectType = TypeToken.get(Object.class);

        this.triggerActionAdapter = gson.getAdapter(SimpleActionAdapter.typeToken);
        // Combines the element adapter with a list factory, so triggerActions is read into a List
        // built by that factory.
        this.triggerActionsAdapter = new GsonAdapters.CollectionAdapter<>(triggerActionAdapter, new GsonAdapters.ListFactory<>());
        this.objectAdapter = gson.getAdapter(objectType);
        // Keys go through the plain string adapter and values through objectAdapter, so tracking
        // may hold any JSON value.
        this.trackingAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public NudgeData read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }

        r.beginObject();
        NudgeData result = new NudgeData();

        while (r.hasNext()) {
            String _fieldName = r.nextName();

            switch (_fieldName) {
                case "nudgeType": {
                    result.nudgeType = TypeAdapters.STRING.read(r); break;
                }
                case "nudgeId": {
                    result.nudgeId = TypeAdapters.STRING.read(r); break;
                }
                case "priority": {
                    // priority is a primitive int, so its current value is passed to the reader
                    // along with the JSON input.
                    result.priority = GsonAdapters.IntegerAdapter2.read(r, result.priority); break;
                }
                case "triggerActions": {
                    result.triggerActions = triggerActionsAdapter.read(r); break;
                }
                case "ttl": {
                    result.ttl = GsonAdapters.IntegerAdapter2.read(r, result.ttl); break;
                }
                case "triggerDelay": {
                    // triggerDelay is a boxed Integer, unlike priority and ttl, and is read
                    // without a current value.
                    result.triggerDelay = GsonAdapters.IntegerAdapter.read(r); break;
                }
                case "visualText": {
                    result.visualText = TypeAdapters.STRING.read(r); break;
                }
                case "audioText": {
                    result.audioText = TypeAdapters.STRING.read(r); break;
                }
                case "tracking": {
                    result.tracking = trackingAdapter.read(r); break;
                }
                default: {
                    r.skipValue();
                    break;
                }
            }
        }

        r.endObject();
        // Checked after the closing brace has been consumed; other fields such as priority and ttl
        // are never required.
        if (result.nudgeType == null) {
            throw new IOException("nudgeType cannot be null");
        }
        if (result.nudgeId == null) {
            throw new IOException("nudgeId cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter w, NudgeData instance) throws IOException {
        if (instance == null) {
            w.nullValue();
            return;
        }

        w.beginObject();

        // nudgeType
        w.name("nudgeType");

        String nudgeType = instance.nudgeType;

        if (nudgeType == null) {
            throw new IOException("nudgeType cannot be null");
        } else {
            TypeAdapters.STRING.write(w, nudgeType);
        }

        // nudgeId
        w.name("nudgeId");

        String nudgeId = instance.nudgeId;

        if (nudgeId == null) {
            throw new IOException("nudgeId cannot be null");
        } else {
            TypeAdapters.STRING.write(w, nudgeId);
        }

        // priority
        w.name("priority");

        // priority and ttl are primitives, so they are always written as numbers, and an unset
        // value appears as 0 rather than null.
        int priority = instance.priority;

        w.value(priority);

        // triggerActions
        w.name("triggerActions");

        List<TriggerAction> triggerActions = instance.triggerActions;

        if (triggerActions != null) {
            triggerActionsAdapter.write(w, triggerActions);
        } else {
            w.nullValue();
        }

        // ttl
        w.name("ttl");

        int ttl = instance.ttl;

        w.value(ttl);

        // triggerDelay
        w.name("triggerDelay");

        // The boxed triggerDelay may be null, in which case a JSON null is written in its place.
        Integer triggerDelay = instance.triggerDelay;

        if (triggerDelay != null) {
            GsonAdapters.IntegerAdapter.write(w, triggerDelay);
        } else {
            w.nullValue();
        }

        // visualText
        w.name("visualText");

        String visualText = instance.visualText;

        if (visualText != null) {
            TypeAdapters.STRING.write(w, visualText);
        } else {
            w.nullValue();
        }

        // audioText
        w.name("audioText");

        String audioText = instance.audioText;

        if (audioText != null) {
            TypeAdapters.STRING.write(w, audioText);
        } else {
            w.nullValue();
        }

        // tracking
        w.name("tracking");

        Map<String, Object> trackingMapAction = instance.tracking;

        if (trackingMapAction != null) {
            trackingAdapter.write(w, trackingMapAction);
        } else {
            w.nullValue();
        }

        w.endObject();
    }
}
