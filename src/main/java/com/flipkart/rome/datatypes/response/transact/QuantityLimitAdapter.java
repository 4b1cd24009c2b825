/*
 * Converts a quantity limit between JSON and its Java object for Gson; it carries a boolean flag,
 * a minimum, an optional boxed maximum and a nested action. read fills a new QuantityLimit from
 * known keys in any order and skips the rest. For a non-null value, write emits all four keys in a
 * fixed order. The action is delegated to the adapter Gson provides for
 * ActionTypeAdapter.ACTION_TYPE_TOKEN, which is fetched once in the constructor.
 */
package com.flipkart.rome.datatypes.response.transact;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cart.QuantityLimit;

import app.cart.model.NavigationData;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class QuantityLimitAdapter extends TypeAdapter<QuantityLimit> {

    public static final TypeToken<QuantityLimit> typeToken = TypeToken.get(QuantityLimit.class);

    /**
     * Handles the nested action value in both directions and is reused for every read and write of
     * this instance.
     */
    private final TypeAdapter<NavigationData> actionAdapter;

    public QuantityLimitAdapter(Gson gsonContext) {
        this.actionAdapter = gsonContext.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    }

    @Override
    public QuantityLimit read(JsonReader in) throws IOException {
        JsonToken jsonToken;
        // A JSON null gives null, and any other non-object value is skipped whole and also gives
        // null.
        if (JsonToken.NULL == (jsonToken = in.peek())) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        QuantityLimit request = new QuantityLimit();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "restrictQuantityUpdate":
                    // The boolean helper receives the field's current value along with the reader,
                    // in the same way the number helper below does.
                    request.restrictQuantityUpdate = CommonAdapters.BooleanAdapter.read(in, request.restrictQuantityUpdate);
                    break;
                case "minQuantity":
                    request.minQuantity = CommonAdapters.PrimitiveNumberAdapter.read(in, request.minQuantity);
                    break;
                case "action":
                    // The delegated adapter parses the whole nested action and must leave the
                    // reader after that value for the loop to continue.
                    request.action = actionAdapter.read(in);
                    break;
                case "maxQuantity":
                    // maxQuantity is a boxed Integer, so it can hold null, and write emits an
                    // explicit null for it; minQuantity goes through the primitive number helper
                    // instead.
                    request.maxQuantity = CommonAdapters.IntegerAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();
        return request;
    }

    @Override
    public void write(JsonWriter out, QuantityLimit value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("restrictQuantityUpdate");
        // The flag and the minimum are written directly, with no null branch.
        out.value(value.restrictQuantityUpdate);
        out.name("minQuantity");
        out.value(value.minQuantity);
        out.name("action");
        NavigationData actionValue = value.action;
        if (actionValue != null) {
            this.actionAdapter.write(out, actionValue);
        } else {
            // A missing action is written as JSON null, so the key stays present.
            out.nullValue();
        }
        out.name("maxQuantity");
        Integer maxQuantityValue = value.maxQuantity;
        if (maxQuantityValue != null) {
            CommonAdapters.IntegerAdapter.write(out, maxQuantityValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
