/*
 * Converts PayloadEntry to and from JSON with Gson's streaming API, one level below
 * FacetTypeAdapter. Its info field is a nested FlagEntry handled by whatever adapter Gson resolves
 * for that type. Its extras map goes through a string-keyed map adapter whose values use Gson's
 * Object adapter. The JSON keys are title for kind, count, resource for info and metadata for
 * extras; read maps them back the same way and skips any other key.
 */
package com.flipkart.rome.datatypes.response.sherlock.search;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.payload.PayloadEntry;
import app.model5.FlagEntry;

import com.flipkart.rome.datatypes.response.sherlock.ResourceTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class FacetValueTypeAdapter extends TypeAdapter<PayloadEntry> {

    public static final TypeToken<PayloadEntry> TYPE_TOKEN =
            TypeToken.get(PayloadEntry.class);

    /**
     * Resolved through ResourceTypeAdapter.TYPE_TOKEN, which is the FlagEntry token, so any
     * registered FlagEntry adapter is picked up.
     */
    private final TypeAdapter<FlagEntry> resourceAdapter;

    private final TypeAdapter<Object> objectAdapter;

    private final TypeAdapter<Map<String, Object>> metadataAdapter;

    /**
     * The nested adapters are fetched once at construction and then reused for every read and
     * write.
     */
    @SuppressWarnings("unchecked")
    public FacetValueTypeAdapter(final Gson gsonContext) {
        TypeToken<Object> objectToken = TypeToken.get(Object.class);
        resourceAdapter = gsonContext.getAdapter(ResourceTypeAdapter.TYPE_TOKEN);
        objectAdapter = gsonContext.getAdapter(objectToken);
        metadataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter,
                new CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public void write(JsonWriter out, PayloadEntry value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        {
            String fieldValue = value.kind;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        // count is a primitive long and is always written, as 0 when it was never set.
        out.name("count");
        {
            long fieldValue = value.count;
            out.value(fieldValue);
        }
        // A missing FlagEntry is written as null rather than left out, so the resource key is
        // always present.
        out.name("resource");
        {
            FlagEntry fieldValue = value.info;
            if (fieldValue != null) {
                resourceAdapter.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("metadata");
        {
            Map<String, Object> fieldValue = value.extras;
            if (fieldValue != null) {
                metadataAdapter.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.endObject();
    }

    @Override
    public PayloadEntry read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-object input is consumed and yields null, as in FacetTypeAdapter.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        PayloadEntry token_ = new PayloadEntry();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "title":
                    token_.kind = TypeAdapters.STRING.read(in);
                    break;
                case "count":
                    // The helper gets the reader together with the current count, which is 0 on a
                    // fresh entry.
                    token_.count = CommonAdapters.NumberAdapter2.read(in, token_.count);
                    break;
                case "resource":
                    // The whole nested object, including its null and non-object cases, is handled
                    // by resourceAdapter.
                    token_.info = resourceAdapter.read(in);
                    break;
                case "metadata":
                    token_.extras = metadataAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return token_;
    }
}
