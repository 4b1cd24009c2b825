/*
 * Binds a checkout-data JSON object onto the ProductGroup model, whose field names differ from the
 * JSON keys; serviceType, for instance, is stored in id and giftwrap in filter. The constructor
 * collects one nested adapter per compound field from Gson, reusing the cart package's
 * CartContextAdapter for addItemRequest, and read and write delegate to those adapters.
 * serviceType is mandatory in both directions. Every other key is optional and is written as JSON
 * null when absent.
 */
package com.flipkart.rome.datatypes.request.checkout.v5;

import app.model.product2.FilterOption;
import app.model.product2.ProductBadge;
import app.model.product2.ProductGroup;
import app.model.product2.ProductVariant;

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

public final class CheckoutDataAdapter extends TypeAdapter<ProductGroup> {
    private final TypeAdapter<ProductVariant> checkoutItemAdapter;
    private final TypeAdapter<List<ProductVariant>> checkoutUpdateDataAdapter;
    private final TypeAdapter<cartrequest.CartContext> addItemRequestAdapter;
    private final TypeAdapter<FilterOption> giftwrapAdapter;
    private final TypeAdapter<ProductBadge> businessIntentAdapter;

    static {
        TypeToken.get(ProductGroup.class);
    }

    public CheckoutDataAdapter(Gson gson) {
        this.checkoutItemAdapter = gson.getAdapter(CheckoutItemAdapter.TYPE_TOKEN);
        // checkoutItemAdapter must be assigned before this line because the list adapter wraps it
        // as its element adapter. Each element of checkoutUpdateData is read by the adapter Gson
        // supplies for CheckoutItemAdapter.TYPE_TOKEN.
        this.checkoutUpdateDataAdapter = new ListAdapter<>(this.checkoutItemAdapter, new ArrayListFactory<ProductVariant>());
        // addItemRequest reuses the cart CartContext adapter, so its rule on the cartContext map
        // applies here too: an addItemRequest object without that map makes the whole read throw.
        this.addItemRequestAdapter = gson.getAdapter(CartContextAdapter.TYPE_TOKEN);
        this.giftwrapAdapter = gson.getAdapter(GiftMessageTypeAdapter.typeToken);
        this.businessIntentAdapter = gson.getAdapter(CheckoutSelectionAdapter.TYPE_TOKEN);
    }

    @Override
    public ProductGroup read(JsonReader in) throws IOException {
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
        ProductGroup object = new ProductGroup();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "serviceType": {
                    // The JSON serviceType lands in object.id, which is the field the check after
                    // the loop requires.
                    object.id = TypeAdapters.STRING.read(in);
                    break;
                }
                case "pincode": {
                    object.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "checkoutUpdateData": {
                    object.variants = this.checkoutUpdateDataAdapter.read(in);
                    break;
                }
                case "addItemRequest": {
                    object.metadata = this.addItemRequestAdapter.read(in);
                    break;
                }
                case "giftwrap": {
                    object.filter = this.giftwrapAdapter.read(in);
                    break;
                }
                case "businessIntent": {
                    object.badge = this.businessIntentAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Example: {"pincode":"560001","giftwrap":null} is consumed fully and then fails here with
        // "serviceType cannot be null". An explicit "serviceType": null fails the same way,
        // because STRING.read returns null for it.
        if (object.id == null) {
            throw new IOException("serviceType cannot be null");
        }
        return object;
    }

    @Override
    public void write(JsonWriter out, ProductGroup object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // serviceType is written first and is the only key whose null value throws; the remaining
        // five fall back to explicit JSON null.
        out.name("serviceType");
        String id = object.id;
        if (id == null) {
            throw new IOException("serviceType cannot be null");
        }
        TypeAdapters.STRING.write(out, id);
        out.name("pincode");
        String name = object.name;
        if (name != null) {
            TypeAdapters.STRING.write(out, name);
        } else {
            out.nullValue();
        }
        out.name("checkoutUpdateData");
        List<ProductVariant> variants = object.variants;
        if (variants != null) {
            this.checkoutUpdateDataAdapter.write(out, variants);
        } else {
            out.nullValue();
        }
        out.name("addItemRequest");
        cartrequest.CartContext metadata = object.metadata;
        if (metadata != null) {
            this.addItemRequestAdapter.write(out, metadata);
        } else {
            out.nullValue();
        }
        out.name("giftwrap");
        FilterOption filter = object.filter;
        if (filter != null) {
            this.giftwrapAdapter.write(out, filter);
        } else {
            out.nullValue();
        }
        out.name("businessIntent");
        ProductBadge badge = object.badge;
        if (badge != null) {
            this.businessIntentAdapter.write(out, badge);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
