/*
 * Builds a CartItem from a JSON object and serializes it back, passing each of eight keys to an
 * adapter Gson supplies for that key's declared type. Strings, nested data objects and a generic
 * ValueWrapper are all handled the same way: the delegate is called only for non-null values of
 * recognised keys, and its result is stored directly. write always emits the eight keys in the
 * order cartId, quantity, pricing, product, deliveryInfo, fulfillment, offerInfo, options.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productinfo;

import app.cart.model.NavigationData;
import app.catalog.CartItem;
import lockin.ClaimInfo;
import app.product.model.ProductContentData;
import app.ui.CalloutData;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes CartItem, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class CartItemTypeAdapter extends TypeAdapter<CartItem> {

    public static final TypeToken<CartItem> TYPE_TOKEN = TypeToken.get(CartItem.class);

    private final TypeAdapter<String> cartIdAdapter;
    private final TypeAdapter<String> quantityAdapter;
    private final TypeAdapter<NavigationData> pricingAdapter;
    private final TypeAdapter<ProductContentData> productAdapter;
    private final TypeAdapter<CalloutData> deliveryInfoAdapter;
    private final TypeAdapter<CalloutData> fulfillmentAdapter;
    private final TypeAdapter<ClaimInfo> offerInfoAdapter;
    private final TypeAdapter<ValueWrapper<ProductContentData>> optionsAdapter;

    public CartItemTypeAdapter(Gson gson) {
        cartIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        // quantity is read as a String, not a number, so with Gson's default String adapter
        // {"quantity":2} stores "2", and write then emits it as the quoted string "2".
        quantityAdapter = gson.getAdapter(TypeToken.get(String.class));
        pricingAdapter = gson.getAdapter(TypeToken.get(NavigationData.class));
        productAdapter = gson.getAdapter(TypeToken.get(ProductContentData.class));
        deliveryInfoAdapter = gson.getAdapter(TypeToken.get(CalloutData.class));
        // deliveryInfo and fulfillment share a type but keep separate delegate fields, so one can
        // change type without affecting the other.
        fulfillmentAdapter = gson.getAdapter(TypeToken.get(CalloutData.class));
        offerInfoAdapter = gson.getAdapter(TypeToken.get(ClaimInfo.class));
        // The anonymous subclass keeps ProductContentData as the ValueWrapper's type argument so
        // Gson can resolve the wrapped type.
        optionsAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ProductContentData>>() {});
    }

    @Override
    public CartItem read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // An entry given as an array or a primitive is consumed entirely and returns null, which
        // keeps the reader in step with the enclosing value.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CartItem instance = new CartItem();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Name matching is exact, so "cart_id" or "CartId" goes to skipValue and cartId keeps
            // its default.
            switch (name) {
                case "cartId":
                    instance.cartId = cartIdAdapter.read(in);
                    continue;
                case "quantity":
                    instance.quantity = quantityAdapter.read(in);
                    continue;
                case "pricing":
                    instance.pricing = pricingAdapter.read(in);
                    continue;
                case "product":
                    instance.product = productAdapter.read(in);
                    continue;
                case "deliveryInfo":
                    instance.deliveryInfo = deliveryInfoAdapter.read(in);
                    continue;
                case "fulfillment":
                    instance.fulfillment = fulfillmentAdapter.read(in);
                    continue;
                case "offerInfo":
                    instance.offerInfo = offerInfoAdapter.read(in);
                    continue;
                case "options":
                    instance.options = optionsAdapter.read(in);
                    continue;
            }
            // Consumes unrecognised values whole, nested objects included, so the next nextName
            // call sees a name.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, CartItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Every key is written even if its field is null; what appears then depends on the
        // delegate and on the writer's serializeNulls setting.
        out.name("cartId");
        cartIdAdapter.write(out, value.cartId);
        out.name("quantity");
        quantityAdapter.write(out, value.quantity);
        out.name("pricing");
        pricingAdapter.write(out, value.pricing);
        out.name("product");
        productAdapter.write(out, value.product);
        out.name("deliveryInfo");
        deliveryInfoAdapter.write(out, value.deliveryInfo);
        out.name("fulfillment");
        fulfillmentAdapter.write(out, value.fulfillment);
        out.name("offerInfo");
        offerInfoAdapter.write(out, value.offerInfo);
        out.name("options");
        optionsAdapter.write(out, value.options);
        out.endObject();
    }
}
