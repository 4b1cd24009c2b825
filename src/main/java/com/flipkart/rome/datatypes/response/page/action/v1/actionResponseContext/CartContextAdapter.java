/*
 * Converts EntryCatalog to a JSON object with "type", an optional "pincode" stored in title, and a
 * required "cartResponse" object stored in entries. The entries field is a map from string keys to
 * Banner values. The map is handled by a MapAdapter that the constructor builds around the Banner
 * adapter Gson resolves through CartItemAdapter's token. Reading and writing both reject a null
 * type or null entries, while a null title becomes JSON null on output.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import app.model.checkout.Banner;

import syncdata.EntryCatalog;

import com.flipkart.rome.datatypes.response.cart.v5.CartItemAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class CartContextAdapter extends TypeAdapter<EntryCatalog> {

    /**
     * Adapter for Banner values, used only as the value adapter inside cartMapAdapter.
     */
    private final TypeAdapter<Banner> cartAdapter;
    private final TypeAdapter<Map<String, Banner>> cartMapAdapter;

    /**
     * Token for Gson.getAdapter lookups of EntryCatalog.
     */
    public static final TypeToken<EntryCatalog> typeToken = TypeToken.get(EntryCatalog.class);

    public CartContextAdapter(Gson gson) {
        cartAdapter = gson.getAdapter(CartItemAdapter.TYPE_TOKEN);
        cartMapAdapter = new MapAdapter<>(TypeAdapters.STRING, cartAdapter, new MapConstructor<>());
    }

    @Override
    public EntryCatalog read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object value is consumed and yields null instead of failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        EntryCatalog instance = new EntryCatalog();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "pincode":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "cartResponse":
                    // Each member of the cartResponse object becomes a map entry whose key is the
                    // member name and whose value is read by cartAdapter.
                    instance.entries = cartMapAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();


        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        // Both required checks run only after endObject. For example, {"type":"t","pincode":"p"}
        // parses fully and then fails because entries was never assigned.
        if (instance.entries == null) {
            throw new IOException("cartResponse cannot be null");
        }

        return instance;
    }

    @Override
    public void write(JsonWriter out, EntryCatalog instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.type);
        // pincode is optional, unlike cartResponse below, so a null title is written as JSON null
        // rather than rejected.
        out.name("pincode");
        if (instance.title != null) {
            TypeAdapters.STRING.write(out, instance.title);
        } else {
            out.nullValue();
        }
        out.name("cartResponse");
        if (instance.entries == null) {
            throw new IOException("cartResponse cannot be null");
        }
        cartMapAdapter.write(out, instance.entries);
        out.endObject();
    }
}
