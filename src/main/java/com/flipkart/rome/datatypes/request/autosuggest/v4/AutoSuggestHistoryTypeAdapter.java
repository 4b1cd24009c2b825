/*
 * Converts OrderItem objects to and from a JSON object with the keys marketPlaceId, timestamp and
 * uri, stored in itemId, quantity and productId. It uses no nested adapters. Its public typeToken
 * is the token that AutoSuggestRequestTypeAdapter passes to Gson to get its per-entry history
 * adapter. uri is required: writing with a null productId throws an IOException, and so does
 * reading an object whose uri is absent or null.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import model.order.OrderItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AutoSuggestHistoryTypeAdapter extends TypeAdapter<OrderItem> {
    public static final TypeToken<OrderItem> typeToken = TypeToken.get(OrderItem.class);

    public AutoSuggestHistoryTypeAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, OrderItem object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("marketPlaceId");
        String itemId = object.itemId;
        if (itemId != null) {
            TypeAdapters.STRING.write(out, itemId);
        } else out.nullValue();
        out.name("timestamp");
        // timestamp is always written from quantity, with no null branch.
        out.value(object.quantity);
        out.name("uri");
        String productId = object.productId;
        if (productId != null) {
            // The exception is thrown after marketPlaceId, timestamp and the uri name are already
            // written, so the writer is left mid-object.
            TypeAdapters.STRING.write(out, productId);
        } else throw new IOException("uri cannot be null");
        out.endObject();
    }

    @Override
    public OrderItem read(JsonReader in) throws IOException {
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
        OrderItem res = new OrderItem();
        // Keys may arrive in any order, and unknown keys are skipped with their whole value.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "uri":
                    res.productId = TypeAdapters.STRING.read(in);
                    break;
                case "marketPlaceId":
                    res.itemId = TypeAdapters.STRING.read(in);
                    break;
                case "timestamp":
                    res.quantity = CommonAdapters.NumberAdapter.read(in, res.quantity);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // A JSON null under uri also ends here, because the string adapter returns null for it.
        if (res.productId == null) throw new IOException("uri cannot be null");
        return res;
    }
}
