/*
 * Streams SearchUrlParams to and from JSON. It writes ten members under their JSON keys and reads
 * them back in any order. Several keys differ from the field names: "q" maps to searchQuery,
 * "ssid" to ssId, "tag" to tags, "view" to views and "facet_id" to facetId. The "filter" member is
 * a string-to-string map handled by a map adapter built from Gson's string adapter, and every
 * other member is a single string.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.SearchUrlParams;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class SearchQueryTypeAdapter extends TypeAdapter<SearchUrlParams> {
    /**
     * Built once per instance and used for both reading and writing the "filter" object.
     */
    private final TypeAdapter<Map<String, String>> filterAdapter;

    static {
        // The token is built but not kept.
        TypeToken.get(SearchUrlParams.class);
    }

    /**
     * The gson argument is not used. The map adapter is assembled directly from Gson's built-in
     * string adapter for both keys and values.
     */
    public SearchQueryTypeAdapter(final Gson gson) {
        this.filterAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<>());
    }

    @Override
    public void write(final JsonWriter out, final SearchUrlParams value) throws IOException {
        // A null params object is written as JSON null, matching the NULL branch in read.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("store");
        String store = value.store;
        if (store != null) {
            TypeAdapters.STRING.write(out, store);
        } else {
            out.nullValue();
        }
        // The short key "q" carries the searchQuery field; the read switch matches the same
        // literal.
        out.name("q");
        String searchQuery = value.searchQuery;
        if (searchQuery != null) {
            TypeAdapters.STRING.write(out, searchQuery);
        } else {
            out.nullValue();
        }
        // A null map is written as JSON null; a non-null one is handed to the map adapter, which
        // writes both keys and values through the string adapter.
        out.name("filter");
        Map<String, String> filterMap = value.filterMap;
        if (filterMap != null) {
            this.filterAdapter.write(out, filterMap);
        } else {
            out.nullValue();
        }
        out.name("facet_id");
        String facetId = value.facetId;
        if (facetId != null) {
            TypeAdapters.STRING.write(out, facetId);
        } else {
            out.nullValue();
        }
        // ssId goes out under the lower-case key "ssid", and sqid under "sqid" next.
        out.name("ssid");
        String ssId = value.ssId;
        if (ssId != null) {
            TypeAdapters.STRING.write(out, ssId);
        } else {
            out.nullValue();
        }
        out.name("sqid");
        String sqid = value.sqid;
        if (sqid != null) {
            TypeAdapters.STRING.write(out, sqid);
        } else {
            out.nullValue();
        }
        out.name("rawQuery");
        String rawQuery = value.rawQuery;
        if (rawQuery != null) {
            TypeAdapters.STRING.write(out, rawQuery);
        } else {
            out.nullValue();
        }
        out.name("pincode");
        String pincode = value.pincode;
        if (pincode != null) {
            TypeAdapters.STRING.write(out, pincode);
        } else {
            out.nullValue();
        }
        // The singular keys "tag" and "view" carry the fields tags and views.
        out.name("tag");
        String tags = value.tags;
        if (tags != null) {
            TypeAdapters.STRING.write(out, tags);
        } else {
            out.nullValue();
        }
        out.name("view");
        String views = value.views;
        if (views != null) {
            TypeAdapters.STRING.write(out, views);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public SearchUrlParams read(final JsonReader in) throws IOException {
        // Only an object yields params. JSON null returns null, and any other token is consumed
        // and also returns null.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            SearchUrlParams params = new SearchUrlParams();
            // Members can arrive in any order, and a repeated key overwrites the earlier value.
            // Members that never appear stay at whatever a new SearchUrlParams holds.
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "filter":
                        params.filterMap = this.filterAdapter.read(in);
                        break;
                    case "pincode":
                        // With Gson's string adapter, a numeric pincode such as 560001 in the JSON
                        // is read as the text "560001".
                        params.pincode = TypeAdapters.STRING.read(in);
                        break;
                    case "q":
                        params.searchQuery = TypeAdapters.STRING.read(in);
                        break;
                    case "tag":
                        params.tags = TypeAdapters.STRING.read(in);
                        break;
                    case "sqid":
                        params.sqid = TypeAdapters.STRING.read(in);
                        break;
                    case "ssid":
                        params.ssId = TypeAdapters.STRING.read(in);
                        break;
                    case "view":
                        params.views = TypeAdapters.STRING.read(in);
                        break;
                    case "store":
                        params.store = TypeAdapters.STRING.read(in);
                        break;
                    case "rawQuery":
                        params.rawQuery = TypeAdapters.STRING.read(in);
                        break;
                    case "facet_id":
                        params.facetId = TypeAdapters.STRING.read(in);
                        break;
                    // Any key not listed above is skipped together with its value, nested or not,
                    // so the loop stays on member names.
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Must balance the beginObject above before returning, or the caller's reader would be
            // left inside this object.
            in.endObject();
            return params;
        }
    }

}
