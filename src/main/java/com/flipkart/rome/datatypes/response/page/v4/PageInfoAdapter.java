/*
 * Maps Tracking objects to and from a JSON object whose keys land on differently named fields:
 * pageName to category, pageType to value, navigationalPageName to action, navigationalPageType to
 * label, tracking to params, and meta to extras. The constructor builds two map adapters once and
 * read and write reuse them: a string-to-string one for tracking, and a string-to-any one for meta
 * that relies on Gson's Object adapter. Both directions require pageType. Reading fails after the
 * whole object is consumed if pageType was absent or null, and writing fails at that key.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model8.Tracking;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class PageInfoAdapter extends TypeAdapter<Tracking> {
    public static final TypeToken<Tracking> TYPE_TOKEN = TypeToken.get(Tracking.class);
    /**
     * Adapter for the flat string-to-string map stored under the tracking key.
     */
    private final TypeAdapter<Map<String, String>> trackingAdapter;
    private final TypeAdapter<Map<String, Object>> metaAdapter;
    /**
     * Gson's adapter for Object, used as the value adapter of meta so that meta values of any JSON
     * kind can be carried.
     */
    private final TypeAdapter<Object> objectAdapter;

    public PageInfoAdapter(final Gson gc) {
        TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
        trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        // objectAdapter is assigned first because metaAdapter wraps it.
        objectAdapter = gc.getAdapter(objectTypeToken);
        metaAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public Tracking read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            final Tracking tracking = new Tracking();
            while (in.hasNext()) {
                final String name = in.nextName();
                switch (name) {
                    case "navigationalPageName":
                        tracking.action = TypeAdapters.STRING.read(in);
                        break;
                    case "navigationalPageType":
                        tracking.label = TypeAdapters.STRING.read(in);
                        break;
                    case "meta":
                        tracking.extras = metaAdapter.read(in);
                        break;
                    case "pageName":
                        tracking.category = TypeAdapters.STRING.read(in);
                        break;
                    case "pageType":
                        tracking.value = TypeAdapters.STRING.read(in);
                        break;
                    case "tracking":
                        tracking.params = trackingAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // Checked only after endObject, so a missing or explicit-null pageType still consumes
            // the whole object before the IOException. For example, {"pageName":"home"} fails
            // here, while {"pageType":"home"} succeeds with every other field null.
            if (tracking.value == null) {
                throw new IOException("pageType cannot be null");
            }
            return tracking;
        }
        in.skipValue();
        return null;
    }

    @Override
    public void write(final JsonWriter out, final Tracking instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in a fixed order that differs from the read switch. Reading matches
        // members by name, so the order does not affect round trips.
        out.name("pageName");
        if (instance.category != null) {
            TypeAdapters.STRING.write(out, instance.category);
        } else {
            out.nullValue();
        }
        out.name("navigationalPageName");
        if (instance.action != null) {
            TypeAdapters.STRING.write(out, instance.action);
        } else {
            out.nullValue();
        }
        out.name("navigationalPageType");
        if (instance.label != null) {
            TypeAdapters.STRING.write(out, instance.label);
        } else {
            out.nullValue();
        }
        out.name("pageType");
        // By this point beginObject and three name/value pairs have already been emitted, so the
        // throw leaves a partly written object in the writer.
        if (instance.value == null) {
            throw new IOException("pageType cannot be null");
        } else {
            TypeAdapters.STRING.write(out, instance.value);
        }
        out.name("tracking");
        if (instance.params != null) {
            trackingAdapter.write(out, instance.params);
        } else {
            out.nullValue();
        }
        out.name("meta");
        if (instance.extras != null) {
            metaAdapter.write(out, instance.extras);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
