/*
 * Turns a JSON object into a StockInfo and back, mapping seven keys to Boolean, Integer or String
 * delegates that are taken from Gson when the adapter is built. read creates the instance first
 * and then assigns each recognised key as it meets it, so keys may come in any order and absent
 * keys keep the constructor's values. write uses a fixed key order: inStock, quantity, unit,
 * message, warning, maxQuantity, label.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.StockInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes StockInfo, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class StockInfoTypeAdapter extends TypeAdapter<StockInfo> {

    public static final TypeToken<StockInfo> typeToken = TypeToken.get(StockInfo.class);

    private final TypeAdapter<Boolean> inStockAdapter;
    private final TypeAdapter<Integer> quantityAdapter;
    private final TypeAdapter<String> unitAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<String> warningAdapter;
    private final TypeAdapter<Integer> maxQuantityAdapter;
    private final TypeAdapter<String> labelAdapter;

    /**
     * Each key has its own delegate field even where the types match, so changing the Java type of
     * one key means changing only its field and its lookup here.
     */
    public StockInfoTypeAdapter(Gson gson) {
        inStockAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        quantityAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        unitAdapter = gson.getAdapter(TypeToken.get(String.class));
        messageAdapter = gson.getAdapter(TypeToken.get(String.class));
        warningAdapter = gson.getAdapter(TypeToken.get(String.class));
        maxQuantityAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        labelAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public StockInfo read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object such as a bare array [1,2] is skipped whole, and the method returns null
        // rather than throwing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        StockInfo instance = new StockInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "inStock":
                    instance.inStock = inStockAdapter.read(in);
                    continue;
                // With Gson's default Integer adapter, a quoted "3" reads as 3, but 2.5 or a
                // number beyond int range makes this call throw, which leaves the reader partway
                // through the object.
                case "quantity":
                    instance.quantity = quantityAdapter.read(in);
                    continue;
                case "unit":
                    instance.unit = unitAdapter.read(in);
                    continue;
                case "message":
                    instance.message = messageAdapter.read(in);
                    continue;
                case "warning":
                    instance.warning = warningAdapter.read(in);
                    continue;
                case "maxQuantity":
                    instance.maxQuantity = maxQuantityAdapter.read(in);
                    continue;
                case "label":
                    instance.label = labelAdapter.read(in);
                    continue;
            }
            // Unrecognised keys end up here, including differently cased ones such as "InStock",
            // and are consumed without changing the instance.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, StockInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // All seven names are written every time; whether a null field shows up as "key":null
        // depends on the delegate and on the writer's serializeNulls setting.
        out.name("inStock");
        inStockAdapter.write(out, value.inStock);
        out.name("quantity");
        quantityAdapter.write(out, value.quantity);
        out.name("unit");
        unitAdapter.write(out, value.unit);
        out.name("message");
        messageAdapter.write(out, value.message);
        out.name("warning");
        warningAdapter.write(out, value.warning);
        out.name("maxQuantity");
        maxQuantityAdapter.write(out, value.maxQuantity);
        out.name("label");
        labelAdapter.write(out, value.label);
        out.endObject();
    }
}
