/*
 * Reads and writes cartrequest.CartContext, which holds two plain string labels, pageType and
 * widgetType, plus a required cartContext map from string keys to Account values. The map goes
 * through a MapAdapter built once in the constructor, with Gson's string adapter for keys and the
 * Account adapter obtained from Gson for values. Both directions reject a context whose map is
 * missing.
 */
package com.flipkart.rome.datatypes.request.cart.v5;

import com.flipkart.rome.datatypes.request.cart.CartItemAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.account.Account;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import java.io.IOException;
import java.util.Map;

public final class CartContextAdapter extends TypeAdapter<cartrequest.CartContext> {
    public static final TypeToken<cartrequest.CartContext> TYPE_TOKEN = TypeToken.get(cartrequest.CartContext.class);
    private final TypeAdapter<Account> cartContextAdapter;
    private final TypeAdapter<Map<String, Account>> cartContextMapAdapter;

    public CartContextAdapter(Gson gson) {
        // The value adapter is assigned first because the map adapter on the next line is built
        // around it; with the lines swapped, the map adapter would receive a null value adapter,
        // since the field would still be unset.
        this.cartContextAdapter = gson.getAdapter(CartItemAdapter.typeToken);
        this.cartContextMapAdapter = new MapAdapter<>(TypeAdapters.STRING, this.cartContextAdapter, new MapConstructor<String, Account>());
    }

    @Override
    public cartrequest.CartContext read(JsonReader in) throws IOException {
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
        cartrequest.CartContext object = new cartrequest.CartContext();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "cartContext": {
                    object.cartContext = this.cartContextMapAdapter.read(in);
                    break;
                }
                case "widgetType": {
                    // Gson's STRING adapter also accepts JSON numbers and booleans, so
                    // "widgetType": 5 is stored as "5". A JSON null comes back as null.
                    object.widgetType = TypeAdapters.STRING.read(in);
                    break;
                }
                case "pageType": {
                    object.pageType = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // An empty object {}, or one holding only pageType and widgetType, fails here; an explicit
        // "cartContext": null fails the same way.
        if (object.cartContext == null) {
            throw new IOException("cartContext cannot be null");
        }
        return object;
    }

    @Override
    public void write(JsonWriter out, cartrequest.CartContext object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Output order is pageType, widgetType, cartContext. read() matches keys by name through
        // its switch, so this order need not follow its cases.
        out.name("pageType");
        String pageType = object.pageType;
        if (pageType != null) {
            TypeAdapters.STRING.write(out, pageType);
        } else {
            out.nullValue();
        }
        out.name("widgetType");
        String widgetType = object.widgetType;
        if (widgetType != null) {
            TypeAdapters.STRING.write(out, widgetType);
        } else {
            out.nullValue();
        }
        out.name("cartContext");
        Map<String, Account> cartContext = object.cartContext;
        if (cartContext == null) {
            throw new IOException("cartContext cannot be null");
        }
        this.cartContextMapAdapter.write(out, cartContext);
        out.endObject();
    }
}
