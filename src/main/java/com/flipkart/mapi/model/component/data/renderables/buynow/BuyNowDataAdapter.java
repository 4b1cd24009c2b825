/*
 * Reads and writes a BatchResponse as a JSON object with three required keys: type, cartItems and
 * buyNow. The constructor takes the item and buyNow adapters from the Gson context and builds the
 * cartItems list adapter on top of the item adapter. read fills fields from known keys, skips the
 * rest and then demands all three. write emits them in a fixed order and throws on the first null.
 */
package com.flipkart.mapi.model.component.data.renderables.buynow;


import adapters.CommonAdapters;
import app.ui.TitleButtonData;
import app.catalog.ProductVariant;
import app.model16.BatchResponse;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

public final class BuyNowDataAdapter extends TypeAdapter<BatchResponse> {
    // The type token is resolved when the class loads; the result is not kept.
    static {
        TypeToken.get(BatchResponse.class);
    }

    private final TypeAdapter<ValueWrapper<ProductVariant>> itemAdapter;
    /**
     * Built in the constructor from itemAdapter and an ArrayList factory instead of being
     * requested from the Gson context.
     */
    private final TypeAdapter<ArrayList<ValueWrapper<ProductVariant>>> cartItemsAdapter;
    private final TypeAdapter<ValueWrapper<TitleButtonData>> buyNowAdapter;

    @SuppressWarnings("unchecked")
    public BuyNowDataAdapter(Gson context) {
        final TypeToken<ValueWrapper<ProductVariant>> itemType = (TypeToken<ValueWrapper<ProductVariant>>) TypeToken.getParameterized(ValueWrapper.class, ProductVariant.class);
        final TypeToken<ValueWrapper<TitleButtonData>> buyNowType = (TypeToken<ValueWrapper<TitleButtonData>>) TypeToken.getParameterized(ValueWrapper.class, TitleButtonData.class);
        itemAdapter = context.getAdapter(itemType);
        cartItemsAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
        buyNowAdapter = context.getAdapter(buyNowType);
    }

    @Override
    public BatchResponse read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A value that is not an object is consumed and yields null, not an error.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        final BatchResponse v = new BatchResponse();
        in.beginObject();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "type":
                    v.type = TypeAdapters.STRING.read(in);
                    break;
                case "cartItems":
                    v.cartItems = cartItemsAdapter.read(in);
                    break;
                case "buyNow":
                    v.buyNow = buyNowAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The three checks run after the whole object is read, in this order, so for {"buyNow":{}}
        // the message names type first even though cartItems is missing too.
        if (null == v.type) {
            throw new IOException("type cannot be null");
        }
        if (null == v.cartItems) {
            throw new IOException("cartItems cannot be null");
        }
        if (null == v.buyNow) {
            throw new IOException("buyNow cannot be null");
        }

        return v;
    }

    @Override
    public void write(JsonWriter out, BatchResponse v) throws IOException {
        if (null == v) {
            out.nullValue();
            return;
        }
        // Every field here is required, so nothing is ever written as null inside the object.
        out.beginObject();
        out.name("type");
        final String type = v.type;
        if (null != type) {
            TypeAdapters.STRING.write(out, type);
        } else {
            throw new IOException("type cannot be null");
        }

        // A null list is an error here, matching read; what an empty list produces is left to
        // cartItemsAdapter.
        out.name("cartItems");
        final ArrayList<ValueWrapper<ProductVariant>> cartItems = v.cartItems;
        if (null != cartItems) {
            cartItemsAdapter.write(out, cartItems);
        } else {
            throw new IOException("cartItems cannot be null");
        }
        out.name("buyNow");
        final ValueWrapper<TitleButtonData> buyNow = v.buyNow;
        if (null != buyNow) {
            buyNowAdapter.write(out, buyNow);
        } else {
            throw new IOException("buyNow cannot be null");
        }
        out.endObject();
    }

}
