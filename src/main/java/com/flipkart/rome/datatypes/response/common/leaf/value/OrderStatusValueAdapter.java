/*
 * Converts OrderStatusLeaf objects to and from JSON objects with six fields: type, currentState,
 * message, orderStates, payNow and orderItems. Plain strings use Gson's built-in STRING adapter,
 * and orderStates is a list of such strings. payNow and orderItems are ValueWrapper values whose
 * adapters come from the given Gson for the matching parameterized types. type, orderStates and
 * orderItems are required, and the other three may be null; read accepts keys in any order, while
 * write always emits them in the order above.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ImageValuesLeaf;
import app.model4.OrderStatusLeaf;
import app.model4.PayButton;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class OrderStatusValueAdapter extends TypeAdapter<OrderStatusLeaf> {
    /**
     * This is built straight from TypeAdapters.STRING rather than through gson, so a String
     * adapter registered with that Gson is not used for these entries.
     */
    private final TypeAdapter<List<String>> orderStatesAdapter;
    private final TypeAdapter<ValueWrapper<PayButton>> payNowAdapter;
    /**
     * Its JSON form is whatever the adapter Gson holds for ValueWrapper<ImageValuesLeaf> produces.
     */
    private final TypeAdapter<ValueWrapper<ImageValuesLeaf>> orderItemsAdapter;

    static {
        TypeToken.get(OrderStatusLeaf.class);
    }

    public OrderStatusValueAdapter(Gson gson) {
        TypeToken payButtonTypeToken = TypeToken.getParameterized(ValueWrapper.class, PayButton.class);
        TypeToken imageValuesLeafTypeToken = TypeToken.getParameterized(ValueWrapper.class, ImageValuesLeaf.class);
        orderStatesAdapter = new GsonAdapters.ListAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListCreator<>());
        payNowAdapter = gson.getAdapter(payButtonTypeToken);
        orderItemsAdapter = gson.getAdapter(imageValuesLeafTypeToken);
    }


    @Override
    public OrderStatusLeaf read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        OrderStatusLeaf value = new OrderStatusLeaf();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    value.type = TypeAdapters.STRING.read(reader);
                    continue;
                }

                case "currentState": {
                    // Gson's STRING adapter also turns a JSON number or boolean into its text, so
                    // "currentState":3 is stored as "3".
                    value.currentState = TypeAdapters.STRING.read(reader);
                    continue;
                }

                case "message": {
                    value.message = TypeAdapters.STRING.read(reader);
                    continue;
                }

                case "orderStates": {
                    value.orderStates = orderStatesAdapter.read(reader);
                    continue;
                }

                case "payNow": {
                    value.payNow = payNowAdapter.read(reader);
                    continue;
                }

                case "orderItems": {
                    // The null check below sees only what the wrapper adapter returns for this
                    // key.
                    value.orderItems = orderItemsAdapter.read(reader);
                    continue;
                }

                default: {
                    reader.skipValue();
                    continue;
                }

            }

        }

        reader.endObject();
        // Checks run once the object is closed, in this order. For example,
        // {"type":"a","orderItems":{...}} fails with the orderStates message, while an empty
        // orderStates array passes.
        if (value.type == null)
            throw new IOException("type cannot be null");
        if (value.orderStates == null)
            throw new IOException("orderStates cannot be null");
        if (value.orderItems == null)
            throw new IOException("orderItems cannot be null");
        return value;
    }

    @Override
    public void write(JsonWriter out, OrderStatusLeaf value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null)
            throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("currentState");
        if (value.currentState != null) {
            TypeAdapters.STRING.write(out, value.currentState);
        } else {
            // Optional fields are written as explicit nulls, which a JsonWriter with
            // serializeNulls off omits along with their names.
            out.nullValue();
        }

        out.name("message");
        if (value.message != null) {
            TypeAdapters.STRING.write(out, value.message);
        } else {
            out.nullValue();
        }

        out.name("orderStates");
        // As with the other required fields, the name is already written when this throws.
        if (value.orderStates == null)
            throw new IOException("orderStates cannot be null");
        orderStatesAdapter.write(out, value.orderStates);

        out.name("payNow");
        if (value.payNow != null) {
            payNowAdapter.write(out, value.payNow);
        } else {
            out.nullValue();
        }

        out.name("orderItems");
        if (value.orderItems == null)
            throw new IOException("orderItems cannot be null");
        orderItemsAdapter.write(out, value.orderItems);


        out.endObject();

    }
}
