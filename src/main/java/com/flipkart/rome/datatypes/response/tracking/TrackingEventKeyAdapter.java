/*
 * Converts OrderItem to and from a JSON object with two string ids and a quantity. The constructor
 * fetches delegates from Gson: two String adapters and one Long adapter. read fills a fresh
 * OrderItem key by key, and write emits itemId, productId and quantity in that order.
 */
package com.flipkart.rome.datatypes.response.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import model.order.OrderItem;

/**
 * Reads and writes OrderItem, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class TrackingEventKeyAdapter extends TypeAdapter<OrderItem> {

    public static final TypeToken<OrderItem> TYPE_TOKEN = TypeToken.get(OrderItem.class);

    private final TypeAdapter<String> itemIdAdapter;
    private final TypeAdapter<String> productIdAdapter;
    private final TypeAdapter<Long> quantityAdapter;

    public TrackingEventKeyAdapter(Gson gson) {
        itemIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        productIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        // quantity uses the Long adapter, so whole numbers outside the int range, such as
        // 3000000000, are read without overflow. Values the adapter cannot parse make it throw,
        // and that ends the read.
        quantityAdapter = gson.getAdapter(TypeToken.get(Long.class));
    }

    @Override
    public OrderItem read(JsonReader in) throws IOException {
        // Null input gives null. Any non-object value is consumed and gives null too.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        OrderItem instance = new OrderItem();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null under a key is consumed and the field keeps its OrderItem default. For
            // example, {"itemId":"i1","quantity":null} sets only itemId.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // A repeated key is read again, and the last value wins. Keys that match no case fall
            // through to skipValue.
            switch (name) {
                case "itemId":
                    instance.itemId = itemIdAdapter.read(in);
                    continue;
                case "productId":
                    instance.productId = productIdAdapter.read(in);
                    continue;
                case "quantity":
                    instance.quantity = quantityAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, OrderItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Null fields are still passed to their delegates. The writer's serializeNulls setting
        // decides whether they are emitted.
        out.beginObject();
        out.name("itemId");
        itemIdAdapter.write(out, value.itemId);
        out.name("productId");
        productIdAdapter.write(out, value.productId);
        out.name("quantity");
        quantityAdapter.write(out, value.quantity);
        out.endObject();
    }
}
