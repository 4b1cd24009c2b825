/*
 * Converts RequestParams to and from a JSON object whose single key, sProductTracking, holds a
 * flat map of string keys to string values, stored in the requestParams field. Both directions go
 * through one map adapter built in the constructor from Gson's string adapters, so no adapter is
 * looked up from the Gson instance.
 */
package com.flipkart.mapi.model.models;

import adapters.GsonAdapters;
import app.page.model.RequestParams;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class ProductTrackingDataAdapter extends TypeAdapter<RequestParams> {
    public static final TypeToken<RequestParams> TYPE_TOKEN = TypeToken.get(RequestParams.class);
    private final TypeAdapter<Map<String, String>> trackingMapAdapter;

    public ProductTrackingDataAdapter(final Gson gson) {
        // Keys and values both use the string adapter, so the map carries only string-to-string
        // pairs.
        this.trackingMapAdapter = new GsonAdapters.MapAdapter<>(
                TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<>());
    }

    @Override
    public RequestParams read(final JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and treated like null, so malformed input yields null
        // rather than an exception.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final RequestParams productTrackingData = new RequestParams();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "sProductTracking": {
                    productTrackingData.requestParams = this.trackingMapAdapter.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return productTrackingData;
    }

    @Override
    public void write(final JsonWriter out, final RequestParams value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is always written, carrying JSON null when requestParams is null.
        out.name("sProductTracking");
        final Map<String, String> requestParams = value.requestParams;
        if (requestParams != null) {
            this.trackingMapAdapter.write(out, requestParams);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
