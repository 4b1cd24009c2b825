/*
 * Maps ProductDetails to and from a JSON object with six keys. The string keys "query",
 * "queryType", "storePath", "viewType" and "layout" are stored in id, name, brand, category and
 * description, and "facetMap" is stored in attributes as a map from string to a list of strings.
 * The constructor builds that map adapter from GsonAdapters parts, nesting a string-list adapter
 * as its value adapter. Reading skips unknown keys and requires none. Writing emits a name for
 * each field and calls nullValue for each unset one.
 */
package com.flipkart.rome.datatypes.common;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.listing.ProductDetails;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SearchQueryAdapter extends TypeAdapter<ProductDetails> {
    /**
     * Serves as the value adapter inside mapAdapter, turning each facet's JSON array into a List
     * of strings.
     */
    private final TypeAdapter<List<String>> listAdapter;
    /**
     * Keys go through TypeAdapters.STRING and values through listAdapter, so facetMap has the JSON
     * shape of an object of string arrays, such as {"colour":["red","blue"]}.
     */
    private final TypeAdapter<Map<String, List<String>>> mapAdapter;

    public static final TypeToken<ProductDetails> typeToken = TypeToken.get(ProductDetails.class);

    public SearchQueryAdapter(Gson gson) {
        // listAdapter must be assigned before mapAdapter is built, because the map adapter takes
        // it as its value adapter.
        this.listAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<>());

        // Neither adapter comes from the Gson argument, so String or List adapters registered on
        // that Gson do not affect facetMap.
        this.mapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, listAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public ProductDetails read(JsonReader jr) throws IOException {
        final JsonToken token = jr.peek();
        if (null == token) {
            jr.skipValue();
            return null;
        }
        switch (token) {
            case NULL:
                jr.nextNull();
                return null;
            case BEGIN_OBJECT:
                break;
            default:
                jr.skipValue();
                return null;
        }

        jr.beginObject();

        final ProductDetails instance = new ProductDetails();

        while (jr.hasNext()) {
            switch (jr.nextName()) {
                case "query":
                    instance.id = TypeAdapters.STRING.read(jr);
                    break;
                case "queryType":
                    instance.name = TypeAdapters.STRING.read(jr);
                    break;
                case "storePath":
                    instance.brand = TypeAdapters.STRING.read(jr);
                    break;
                case "viewType":
                    instance.category = TypeAdapters.STRING.read(jr);
                    break;
                case "layout":
                    instance.description = TypeAdapters.STRING.read(jr);
                    break;
                case "facetMap":
                    // One call reads the whole nested object, including every inner array.
                    instance.attributes = mapAdapter.read(jr);
                    break;
                default:
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter jr, ProductDetails instance) throws IOException {
        if (null == instance) {
            jr.nullValue();
            return;
        }

        jr.beginObject();

        // With only id set to "shoes", this writes "shoes" for query and nullValue for the other
        // five; a writer with serializeNulls off drops those five names, while one with it on
        // keeps them as null.
        jr.name("query");
        if (null != instance.id) {
            TypeAdapters.STRING.write(jr, instance.id);
        } else {
            jr.nullValue();
        }

        jr.name("queryType");
        if (null != instance.name) {
            TypeAdapters.STRING.write(jr, instance.name);
        } else {
            jr.nullValue();
        }

        jr.name("storePath");
        if (null != instance.brand) {
            TypeAdapters.STRING.write(jr, instance.brand);
        } else {
            jr.nullValue();
        }

        jr.name("viewType");
        if (null != instance.category) {
            TypeAdapters.STRING.write(jr, instance.category);
        } else {
            jr.nullValue();
        }

        jr.name("layout");
        if (null != instance.description) {
            TypeAdapters.STRING.write(jr, instance.description);
        } else {
            jr.nullValue();
        }

        jr.name("facetMap");
        if (null != instance.attributes) {
            mapAdapter.write(jr, instance.attributes);
        } else {
            jr.nullValue();
        }

        jr.endObject();
    }
}
