/*
 * Converts OrdersResponse to and from JSON, where the only handled key, "orders", holds an array
 * of Order objects. The constructor asks Gson for the Order adapter and wraps it in a list adapter
 * that builds ArrayLists. read and write delegate the array to that list adapter. As in the other
 * adapters here, a null or non-object value reads as null and unknown keys are skipped.
 */
package com.flipkart.shopsy.response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.evtelin.pla.models.conversion.Order;

import models.OrdersResponse;

import java.io.IOException;
import java.util.List;

public final class OrdersResponseTypeAdapter extends TypeAdapter<OrdersResponse> {
    /**
     * List-level adapter built once in the constructor and reused for every read and write.
     */
    private final TypeAdapter<List<Order>> ordersAdapter;
    /**
     * Element adapter taken from the Gson context, so any adapter registered for Order is the one
     * used for each list item.
     */
    private final TypeAdapter<Order> orderAdapter;

    public static final TypeToken<OrdersResponse> typeToken = TypeToken.get(OrdersResponse.class);


    public OrdersResponseTypeAdapter(Gson context) {
        this.orderAdapter = context.getAdapter(TypeToken.get(Order.class));
        // The list adapter depends on orderAdapter, so orderAdapter must be assigned first.
        this.ordersAdapter = new CommonAdapters.ListAdapter<>(orderAdapter, new CommonAdapters.ArrayListFactory<Order>());
    }

    @Override
    public OrdersResponse read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        OrdersResponse instance = new OrdersResponse();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // The whole array value is handed to the list adapter, which must consume it
                // completely before the next key is read.
                case "orders": {
                    instance.orders = ordersAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, OrdersResponse instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("orders");
        List<Order> orders = instance.orders;
        // A null list is written as JSON null instead of an empty array, so a null read back stays
        // null.
        if (orders != null) {
            ordersAdapter.write(writer, orders);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
