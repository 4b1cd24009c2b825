/*
 * Converts a CartItem to and from a flat JSON object whose eight keys differ from the field names.
 * title holds cartId, newTitle holds product, iconUrl holds quantity, chevronAction holds pricing,
 * offerBucket holds deliveryInfo, exclusiveDealsClaim holds offerInfo, cta holds options and price
 * holds fulfillment. The public TYPE_TOKEN is what ProductInfoTypeAdapter passes to Gson to get
 * the element adapter for its offerSummaries list. Nested values are delegated to adapters fetched
 * from the Gson context in the constructor, and no field is required in either direction.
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

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductGroupAdapter;
import com.flipkart.rome.datatypes.response.lockin.ClaimAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OfferSummaryTypeAdapter extends TypeAdapter<CartItem> {
    /**
     * Looking up this token in a Gson returns whatever adapter that Gson holds for CartItem, which
     * is this class only if it has been registered for that type.
     */
    public static final TypeToken<CartItem> TYPE_TOKEN = TypeToken.get(CartItem.class);
    private final TypeAdapter<ProductContentData> chevronActionAdapter;
    private final TypeAdapter<NavigationData> newTitleAdapter;
    /**
     * One instance serves both CalloutData fields: deliveryInfo under offerBucket and fulfillment
     * under price.
     */
    private final TypeAdapter<CalloutData> offerBucketAdapter;
    private final TypeAdapter<ClaimInfo> exclusiveDealsClaimAdapter;
    private final TypeAdapter<ValueWrapper<ProductContentData>> ctaAdapter;

    public OfferSummaryTypeAdapter(Gson context) {
        // Builds the token for ValueWrapper<ProductContentData>, so the context returns an adapter
        // for the parameterized type rather than for the raw wrapper.
        TypeToken parameterized = TypeToken.getParameterized(ValueWrapper.class, ProductContentData.class);
        // The product field, written under newTitle, goes through chevronActionAdapter. The
        // pricing field, written under chevronAction, goes through newTitleAdapter.
        this.chevronActionAdapter = context.getAdapter(ProductGroupAdapter.typeToken);
        this.newTitleAdapter = context.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
        this.offerBucketAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        this.exclusiveDealsClaimAdapter = context.getAdapter(ClaimAdapter.TYPE_TOKEN);
        this.ctaAdapter = context.getAdapter(parameterized);
    }

    @Override
    public void write(JsonWriter out, CartItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // All eight keys are written on every call, in a fixed order. A null field becomes a JSON
        // null rather than an omitted key, unless the writer's serializeNulls setting drops it.
        out.beginObject();
        out.name("title");
        String cartId = value.cartId;
        if (cartId != null) {
            TypeAdapters.STRING.write(out, cartId);
        } else {
            out.nullValue();
        }
        out.name("newTitle");
        ProductContentData product = value.product;
        if (product != null) {
            this.chevronActionAdapter.write(out, product);
        } else {
            out.nullValue();
        }
        out.name("iconUrl");
        String quantity = value.quantity;
        if (quantity != null) {
            TypeAdapters.STRING.write(out, quantity);
        } else {
            out.nullValue();
        }
        out.name("chevronAction");
        NavigationData pricing = value.pricing;
        if (pricing != null) {
            this.newTitleAdapter.write(out, pricing);
        } else {
            out.nullValue();
        }
        out.name("offerBucket");
        CalloutData deliveryInfo = value.deliveryInfo;
        if (deliveryInfo != null) {
            this.offerBucketAdapter.write(out, deliveryInfo);
        } else {
            out.nullValue();
        }
        out.name("exclusiveDealsClaim");
        ClaimInfo claim = value.offerInfo;
        if (claim != null) {
            this.exclusiveDealsClaimAdapter.write(out, claim);
        } else {
            out.nullValue();
        }
        out.name("cta");
        ValueWrapper<ProductContentData> options = value.options;
        if (options != null) {
            this.ctaAdapter.write(out, options);
        } else {
            out.nullValue();
        }
        out.name("price");
        CalloutData fulfillment = value.fulfillment;
        if (fulfillment != null) {
            this.offerBucketAdapter.write(out, fulfillment);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public CartItem read(JsonReader in) throws IOException {
        // A JSON null yields null. Any other token that is not an object is skipped whole and also
        // yields null rather than an error.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            CartItem cartItem = new CartItem();
            while (in.hasNext()) {
                String name = in.nextName();
                // Keys are matched in any order. Unknown keys are skipped, and a repeated key
                // keeps the last value read.
                switch (name) {
                    case "offerBucket":
                        cartItem.deliveryInfo = this.offerBucketAdapter.read(in);
                        break;
                    case "newTitle":
                        cartItem.product = this.chevronActionAdapter.read(in);
                        break;
                    case "exclusiveDealsClaim":
                        cartItem.offerInfo = this.exclusiveDealsClaimAdapter.read(in);
                        break;
                    case "cta":
                        cartItem.options = this.ctaAdapter.read(in);
                        break;
                    case "title":
                        cartItem.cartId = TypeAdapters.STRING.read(in);
                        break;
                    case "price":
                        cartItem.fulfillment = this.offerBucketAdapter.read(in);
                        break;
                    case "chevronAction":
                        cartItem.pricing = this.newTitleAdapter.read(in);
                        break;
                    case "iconUrl":
                        cartItem.quantity = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            // Since no field is required, an empty object {} returns a CartItem whose fields stay
            // as its constructor left them.
            in.endObject();
            return cartItem;
        }
    }
}
