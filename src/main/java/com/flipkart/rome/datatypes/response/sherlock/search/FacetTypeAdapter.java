/*
 * Converts Payload to and from JSON with Gson's streaming API, passing nested parts to adapters
 * chosen once in the constructor. The entries list goes through a list adapter built on whatever
 * adapter Gson resolves for PayloadEntry. The metadata map goes through a string-keyed map adapter
 * whose values use Gson's adapter for Object. Field names differ from the JSON keys: id is type,
 * name is title and entries is value.
 */
package com.flipkart.rome.datatypes.response.sherlock.search;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.model.payload.Payload;
import app.model.payload.PayloadEntry;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class FacetTypeAdapter extends TypeAdapter<Payload> {

    public static final TypeToken<Payload> TYPE_TOKEN =
            TypeToken.get(Payload.class);

    /**
     * Adapter for single list elements, taken from the Gson instance so that any registered
     * PayloadEntry adapter is used.
     */
    private final TypeAdapter<PayloadEntry> facetValueAdapter;

    /**
     * Wraps the element adapter to read and write a whole JSON array of entries.
     */
    private final TypeAdapter<List<PayloadEntry>> facetValuesAdapter;

    private final TypeAdapter<Object> objectAdapter;

    /**
     * Map values of any type, each passed to objectAdapter, under string keys.
     */
    private final TypeAdapter<Map<String, Object>> metadataAdapter;

    /**
     * Adapters are resolved once here rather than on each call; getAdapter runs the Gson
     * instance's registered factories, such as the search StagFactory when it is installed.
     */
    @SuppressWarnings("unchecked")
    public FacetTypeAdapter(final Gson gsonContext) {
        TypeToken<Object> objectToken = TypeToken.get(Object.class);
        facetValueAdapter = gsonContext.getAdapter(FacetValueTypeAdapter.TYPE_TOKEN);
        facetValuesAdapter = new CommonAdapters.ListAdapter<>(facetValueAdapter,
                new CommonAdapters.ArrayListFactory<PayloadEntry>());
        objectAdapter = gsonContext.getAdapter(objectToken);
        metadataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter,
                new CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public void write(JsonWriter out, Payload value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        {
            String fieldValue = value.id;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("title");
        {
            String fieldValue = value.name;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        // A null list is written as JSON null rather than an empty array, so absent and empty stay
        // distinct.
        out.name("value");
        {
            List<PayloadEntry> fieldValue = value.entries;
            if (fieldValue != null) {
                facetValuesAdapter.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("metadata");
        {
            Map<String, Object> fieldValue = value.metadata;
            if (fieldValue != null) {
                metadataAdapter.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.endObject();
    }

    @Override
    public Payload read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null, for example a bare string where a facet
        // object is expected.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Payload token_ = new Payload();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    token_.id = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    token_.name = TypeAdapters.STRING.read(in);
                    break;
                case "value":
                    // The list adapter consumes the whole array before the loop asks for the next
                    // name.
                    token_.entries = facetValuesAdapter.read(in);
                    break;
                case "metadata":
                    token_.metadata = metadataAdapter.read(in);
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
