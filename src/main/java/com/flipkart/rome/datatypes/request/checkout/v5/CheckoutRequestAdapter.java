/*
 * Binds the top-level checkout request JSON onto ProductSection. It holds three string fields, a
 * nested cartRequest handled by the cart package's CartContextAdapter, and an egvRequests array
 * whose elements use the adapter Gson supplies for CartItem. JSON keys and model fields differ in
 * name; checkoutType, for instance, is held in subtitle and cartRequest in priceInfo. checkoutType
 * is the one required value: read throws after consuming an object without it, and write throws
 * before writing its value.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import app.model.product2.CartItem;
import app.model.product2.ProductSection;

import com.flipkart.rome.datatypes.request.cart.v5.CartContextAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import java.io.IOException;
import java.util.List;

public final class CheckoutRequestAdapter extends TypeAdapter<ProductSection> {
    private final TypeAdapter<cartrequest.CartContext> cartRequestAdapter;
    private final TypeAdapter<List<CartItem>> egvRequestsAdapter;
    private final TypeAdapter<CartItem> egvRequestAdapter;

    static {
        TypeToken.get(ProductSection.class);
    }

    public CheckoutRequestAdapter(Gson gson) {
        this.cartRequestAdapter = gson.getAdapter(CartContextAdapter.TYPE_TOKEN);
        // The element adapter is fetched before the list adapter is built on the next line,
        // because ListAdapter takes it as a constructor argument.
        this.egvRequestAdapter = gson.getAdapter(GiftVoucherTypeAdapter.typeToken);
        this.egvRequestsAdapter = new ListAdapter<>(this.egvRequestAdapter, new ArrayListFactory<CartItem>());
    }

    @Override
    public ProductSection read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductSection object = new ProductSection();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "checkoutType": {
                    object.subtitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "pageType": {
                    // pageType is stored in id and saleId in title; these pairings must stay in
                    // step with the names used in write().
                    object.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "saleId": {
                    object.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "cartRequest": {
                    // A cartRequest object lacking its cartContext map makes this call throw and
                    // aborts the whole checkout request read, whereas "cartRequest": null simply
                    // leaves priceInfo null.
                    object.priceInfo = this.cartRequestAdapter.read(in);
                    break;
                }
                case "egvRequests": {
                    object.items = this.egvRequestsAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Checked after endObject. "checkoutType": 7 passes because STRING.read turns the number
        // into "7", while a missing key or an explicit null fails.
        if (object.subtitle == null) {
            throw new IOException("checkoutType cannot be null");
        }
        return object;
    }

    @Override
    public void write(JsonWriter out, ProductSection object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Output order is pageType, saleId, checkoutType, cartRequest, egvRequests; readers match
        // keys by name, so only the names matter.
        out.name("pageType");
        String id = object.id;
        if (id != null) {
            TypeAdapters.STRING.write(out, id);
        } else {
            out.nullValue();
        }
        out.name("saleId");
        String title = object.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("checkoutType");
        String subtitle = object.subtitle;
        if (subtitle == null) {
            throw new IOException("checkoutType cannot be null");
        }
        TypeAdapters.STRING.write(out, subtitle);
        out.name("cartRequest");
        cartrequest.CartContext priceInfo = object.priceInfo;
        if (priceInfo != null) {
            this.cartRequestAdapter.write(out, priceInfo);
        } else {
            out.nullValue();
        }
        out.name("egvRequests");
        List<CartItem> items = object.items;
        if (items != null) {
            this.egvRequestsAdapter.write(out, items);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
