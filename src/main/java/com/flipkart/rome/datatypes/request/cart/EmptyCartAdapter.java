/*
 * Serializes EmptyCart as an empty JSON object and accepts any JSON object back, ignoring all of
 * its keys. A JSON null reads as null, and any other non-object value is skipped and also reads as
 * null. The Gson passed to the constructor is not used.
 */
package com.flipkart.rome.datatypes.request.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.account.EmptyCart;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * JSON TypeAdapter for {@link EmptyCart}
 */
public final class EmptyCartAdapter extends TypeAdapter<EmptyCart> {


    static {
        TypeToken.get(EmptyCart.class);
    }

    public EmptyCartAdapter(Gson context) {

    }
    
    @Override
    public EmptyCart read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if(JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final EmptyCart instance = new EmptyCart();
        // The switch has only a default branch, so every key's value is skipped. For example,
        // {"a":1} yields a fresh EmptyCart with nothing set.
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(final JsonWriter out,
                      final EmptyCart instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.endObject();
    }
}
