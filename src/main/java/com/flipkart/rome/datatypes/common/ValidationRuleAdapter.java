/*
 * Reads and writes ProductList as a JSON object with "length", "regex" and "validStateCodes", the
 * last held in productIds as a list of strings. length is read through
 * GsonAdapters.IntegerAdapter2 with the current field value passed in, regex is read as a plain
 * string, and validStateCodes goes through a list adapter built in the constructor. Reading skips
 * unknown keys and requires none. Writing emits length directly and calls nullValue for an unset
 * regex or list; non-object input and JSON null read as null.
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
import app.model.listing.ProductList;

import java.io.IOException;
import java.util.List;

public final class ValidationRuleAdapter extends TypeAdapter<ProductList> {
    /**
     * Built from TypeAdapters.STRING, not from the Gson, so String adapters registered on the Gson
     * play no part in the list elements.
     */
    private final TypeAdapter<List<String>> listAdapter;

    static {
        // Obtains the ProductList type token at class initialisation and discards it.
        TypeToken.get(ProductList.class);
    }

    public ValidationRuleAdapter(Gson gson) {
        this.listAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<>());

    }

    @Override
    public ProductList read(JsonReader jr) throws IOException {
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

        final ProductList instance = new ProductList();

        while (jr.hasNext()) {
            switch (jr.nextName()) {
                case "length":
                    instance.length = GsonAdapters.IntegerAdapter2.read(jr, instance.length);
                    break;
                case "regex":
                    instance.regex = TypeAdapters.STRING.read(jr);
                    break;
                case "validStateCodes":
                    // For example "validStateCodes":["A","B"] becomes a two-element list in
                    // productIds, and a later duplicate key replaces it.
                    instance.productIds = listAdapter.read(jr);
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
    public void write(JsonWriter jr, ProductList instance) throws IOException {
        if (null == instance) {
            jr.nullValue();
            return;
        }

        jr.beginObject();

        jr.name("length");
        // length is written with no null check.
        jr.value(instance.length);

        jr.name("regex");
        if (null != instance.regex) {
            TypeAdapters.STRING.write(jr, instance.regex);
        } else {
            jr.nullValue();
        }

        jr.name("validStateCodes");
        // A non-empty or empty list is written as a JSON array, while a null list goes through
        // nullValue.
        if (null != instance.productIds) {
            listAdapter.write(jr, instance.productIds);
        } else {
            jr.nullValue();
        }

        jr.endObject();
    }
}
