/*
 * Converts NumericInfo to a JSON object with four keys: value (field count, an Integer), currency
 * (field label, required), downpaymentRequired (field enabled) and downpaymentRate (field ratio).
 * Only currency is enforced: write throws when label is null, and read throws when the finished
 * object has no non-null currency. The Gson argument is ignored, and no nested adapters are held.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import app.cart.model.NumericInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PriceTypeAdapter extends TypeAdapter<NumericInfo> {

    public PriceTypeAdapter(@SuppressWarnings("UnusedParameters") Gson unused) {
    }

    public static final TypeToken<NumericInfo> typeToken = TypeToken.get(NumericInfo.class);

    @Override
    public void write(JsonWriter out, NumericInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("value");
        Integer count = value.count;
        if (count != null) {
            CommonAdapters.integerAdapter.write(out, count);
        } else {
            out.nullValue();
        }
        out.name("currency");
        String label = value.label;
        if (label != null) {
            TypeAdapters.STRING.write(out, label);
        } else {
            // By this point the value name and the currency name are already written, so the
            // exception leaves a partial object in the writer.
            throw new IOException("currency cannot be null");
        }
        out.name("downpaymentRequired");
        // enabled and ratio are handed straight to the writer's value overloads with no null
        // branch.
        out.value(value.enabled);
        out.name("downpaymentRate");
        out.value(value.ratio);


        out.endObject();
    }

    @Override
    public NumericInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        NumericInfo instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new NumericInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "value":
                    instance.count = CommonAdapters.integerAdapter.read(in);
                    break;
                case "currency":
                    instance.label = TypeAdapters.STRING.read(in);
                    break;
                case "downpaymentRequired":
                    // The field's current value is passed in; it is the fresh instance's value
                    // unless the key came earlier. ratio below is read the same way through
                    // DoubleAdapter.
                    instance.enabled = CommonAdapters.BooleanAdapter.read(in, instance.enabled);
                    break;
                case "downpaymentRate":
                    instance.ratio = CommonAdapters.DoubleAdapter.read(in, instance.ratio);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This runs after endObject, so an object missing currency, or carrying "currency": null,
        // is fully consumed and then rejected.
        if(instance.label == null) {
            throw new IOException("currency cannot be null");
        }
        return instance;
    }
}
