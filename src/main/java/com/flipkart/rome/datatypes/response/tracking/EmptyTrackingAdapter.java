/*
 * Converts CartItem to and from JSON as an object with no fields. read accepts any object and
 * discards its contents, returning a CartItem from the no-argument constructor. write emits {} for
 * every non-null value.
 */
package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import tracking.CartItem;

import java.io.IOException;

/**
 * Reads and writes CartItem as a JSON object with no fields. Every key in the input is ignored.
 */
public final class EmptyTrackingAdapter extends TypeAdapter<CartItem> {

    public static final TypeToken<CartItem> TYPE_TOKEN = TypeToken.get(CartItem.class);

    /**
     * No Gson lookups are made, so this adapter depends on no other adapter.
     */
    public EmptyTrackingAdapter(Gson context) {
    }

    @Override
    public CartItem read(JsonReader in) throws IOException {
        // Null input gives null. Any other non-object value is skipped and also gives null.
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
        CartItem out = new CartItem();
        while (in.hasNext()) {
            // Each name is read and its value skipped. skipValue also consumes null and nested
            // values, so no separate null check is needed.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, CartItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // No field of value is written.
        out.beginObject();
        out.endObject();
    }
}
