/*
 * Serialises PricedItem as a JSON object with "productId", "listingId" and "price", held in the
 * id, name and price fields. The nested price is handed to a Price adapter fetched from the Gson
 * at construction, so how price is encoded depends on what that Gson resolves for
 * PriceAdapter.TYPE_TOKEN. Reading skips unknown keys and, once the object is consumed, throws
 * IOException if productId is absent or null. Writing throws on a null id before anything for
 * listingId or price is emitted; both of those fields are optional and go through nullValue when
 * unset.
 */
package com.flipkart.rome.datatypes.common;

import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PriceAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.listing.PricedItem;

import java.io.IOException;

public final class ProductListingAdapter extends TypeAdapter<PricedItem> {
    /**
     * Resolved once in the constructor and reused for every read and write, so the given Gson must
     * be able to supply a Price adapter when this adapter is built.
     */
    private final TypeAdapter<Price> priceAdapter;

    public static final TypeToken<PricedItem> typeToken = TypeToken.get(PricedItem.class);

    public ProductListingAdapter(Gson gson) {
        // The lookup goes through the Gson's registered factories, so the adapter returned depends
        // on how that Gson was configured.
        this.priceAdapter = gson.getAdapter(PriceAdapter.TYPE_TOKEN);

    }

    @Override
    public PricedItem read(JsonReader jr) throws IOException {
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

        final PricedItem instance = new PricedItem();

        while (jr.hasNext()) {
            switch (jr.nextName()) {
                case "productId":
                    instance.id = TypeAdapters.STRING.read(jr);
                    break;
                case "listingId":
                    instance.name = TypeAdapters.STRING.read(jr);
                    break;
                case "price":
                    // A JSON null for price is handed to priceAdapter unchanged, and that adapter
                    // decides the result.
                    instance.price = priceAdapter.read(jr);
                    break;
                default:
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();

        // For example {"listingId":"L1"} raises this IOException only after the closing brace has
        // been read.
        if (null == instance.id) {
            throw new IOException("productId cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter jr, PricedItem instance) throws IOException {
        if (null == instance) {
            jr.nullValue();
            return;
        }

        jr.beginObject();

        jr.name("productId");
        // "productId" has already been written as a name, so a throw here leaves the writer's
        // output incomplete.
        if (null == instance.id) {
            throw new IOException("productId cannot be null");
        }
        TypeAdapters.STRING.write(jr, instance.id);

        jr.name("listingId");
        if (null != instance.name) {
            TypeAdapters.STRING.write(jr, instance.name);
        } else {
            jr.nullValue();
        }

        jr.name("price");
        if (null != instance.price) {
            priceAdapter.write(jr, instance.price);
        } else {
            jr.nullValue();
        }

        jr.endObject();
    }
}
