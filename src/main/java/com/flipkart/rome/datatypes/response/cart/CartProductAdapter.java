/*
 * Reads and writes PageExtras, the element type of the cart's "productOmnitureDataList", as a JSON
 * object of string fields plus an "abContext" map. "sProductEvent", "sProductSuffix" and "fsn" are
 * required in both directions. "childErrorCode", "category" and "abContext" may be absent or null.
 * The map adapter is built once in the constructor from Gson's Object adapter.
 */
package com.flipkart.rome.datatypes.response.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import app.page.model.PageExtras;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class CartProductAdapter extends TypeAdapter<PageExtras> {
    public static final TypeToken<PageExtras> typeToken = TypeToken.get(PageExtras.class);

    /**
     * By default Gson's Object adapter picks the Java type from the JSON token, so abContext
     * values can be strings, numbers, booleans, nested maps or lists.
     */
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> abContextAdapter;

    public CartProductAdapter(Gson ctx) {
        this.objectAdapter = ctx.getAdapter(TypeToken.get(Object.class));
        // The map keys are read as strings and the values go through objectAdapter. The resulting
        // map is stored in attributes.
        this.abContextAdapter = new MapAdapter<>(TypeAdapters.STRING, objectAdapter, new MapConstructor<>());
    }

    /**
     * A JSON null gives null. A non-object value is skipped whole and also gives null. Unknown
     * keys are skipped.
     */
    public PageExtras read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PageExtras d = new PageExtras();
        for (; in.hasNext(); ) {
            String label = in.nextName();
            switch (label) {
                case "sProductEvent":
                    d.productEvent = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "sProductSuffix":
                    d.productSuffix = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "fsn":
                    d.fsn = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "childErrorCode":
                    d.childErrorCode = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "category":
                    d.category = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                case "abContext":
                    d.attributes = abContextAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The checks run in a fixed order, so when several keys are missing the message names the
        // first of them. For example, {"fsn":"x"} fails with "sProductEvent cannot be null".
        if (d.productEvent == null) {
            throw new IOException("sProductEvent cannot be null");
        }
        if (d.productSuffix == null) {
            throw new IOException("sProductSuffix cannot be null");
        }
        if (d.fsn == null) {
            throw new IOException("fsn cannot be null");
        }
        return d;
    }

    public void write(final JsonWriter out, final PageExtras src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("sProductEvent");
        // Each required field is checked only after its name is written. A null there throws and
        // leaves the writer mid-object.
        if (src.productEvent == null) {
            throw new IOException("sProductEvent cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.productEvent);
        out.name("sProductSuffix");
        if (src.productSuffix == null) {
            throw new IOException("sProductSuffix cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.productSuffix);
        out.name("fsn");
        if (src.fsn == null) {
            throw new IOException("fsn cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.fsn);
        // Optional fields are written as explicit nulls rather than left out, so the output always
        // carries all six keys.
        out.name("childErrorCode");
        if (src.childErrorCode != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.childErrorCode);
        } else {
            out.nullValue();
        }

        out.name("category");
        if (src.category != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, src.category);
        } else {
            out.nullValue();
        }

        out.name("abContext");
        if (src.attributes != null) {
            abContextAdapter.write(out, src.attributes);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
