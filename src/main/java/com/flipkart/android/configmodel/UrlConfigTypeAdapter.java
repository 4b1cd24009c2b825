/*
 * Converts UrlConfig to and from JSON with Gson's streaming reader and writer. The two URLs go
 * through the STRING adapter, and whiteHeaderBlackListUrls goes through a string-list adapter
 * built in the constructor. read accepts keys in any order and ignores unknown ones. write names
 * all three keys in declaration order.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class UrlConfigTypeAdapter extends TypeAdapter<UrlConfig> {
    public static final TypeToken<UrlConfig> typeToken = TypeToken.get(UrlConfig.class);

    private final TypeAdapter<List<String>> whiteHeaderBlackListAdapter;


    /**
     * The list adapter is assembled from stock parts, Gson's STRING adapter and an ArrayList
     * factory, so nothing is looked up from the Gson context.
     */
    public UrlConfigTypeAdapter(Gson context) {
        this.whiteHeaderBlackListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public UrlConfig read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any non-object, for example a bare URL string where an object is expected, is consumed
        // and gives null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        UrlConfig urlConfig = new UrlConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // A repeated key overwrites the earlier value; two productPageUrl entries leave the
            // second one in place.
            switch (name) {
                case "productPageUrl":
                    urlConfig.productPageUrl = TypeAdapters.STRING.read(in);
                    break;
                case "searchPageUrl":
                    urlConfig.searchPageUrl = TypeAdapters.STRING.read(in);
                    break;
                case "whiteHeaderBlackListUrls":
                    // The field is declared as a List, but the adapter builds the instance through
                    // the ArrayList factory.
                    urlConfig.whiteHeaderBlackListUrls = this.whiteHeaderBlackListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return urlConfig;
    }

    @Override
    public void write(JsonWriter out, UrlConfig instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // This code writes a null string field as JSON null rather than omitting it; the writer's
        // serializeNulls setting decides whether the key survives.
        out.name("productPageUrl");
        String productPageUrl = instance.productPageUrl;
        if (productPageUrl != null) {
            TypeAdapters.STRING.write(out, productPageUrl);
        } else {
            out.nullValue();
        }
        out.name("searchPageUrl");
        String searchPageUrl = instance.searchPageUrl;
        if (searchPageUrl != null) {
            TypeAdapters.STRING.write(out, searchPageUrl);
        } else {
            out.nullValue();
        }
        // The list is written through the same adapter that read uses, so a written list reads
        // back through the same path.
        out.name("whiteHeaderBlackListUrls");
        List<String> whiteHeaderBlackListUrls = instance.whiteHeaderBlackListUrls;
        if (whiteHeaderBlackListUrls != null) {
            this.whiteHeaderBlackListAdapter.write(out, whiteHeaderBlackListUrls);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
