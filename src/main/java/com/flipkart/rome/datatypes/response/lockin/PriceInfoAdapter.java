/*
 * Reads and writes PriceInfo as a JSON object with three CalloutData members and one boolean
 * member. The CalloutData members are "finalPrice", "originalPrice" and "discount", and they share
 * one adapter taken from TextTypeAdapter's token. The boolean member is "strikeOffOriginalPrice".
 * read skips unknown names; write emits every key in a fixed order.
 */
package com.flipkart.rome.datatypes.response.lockin;

import adapters.CommonAdapters;
import lockin.PriceInfo;
import app.ui.CalloutData;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PriceInfoAdapter extends TypeAdapter<PriceInfo> {

    /**
     * Public token for PriceInfo, for callers that fetch this type's adapter from Gson.
     */
    public static final TypeToken<PriceInfo> TYPE_TOKEN = TypeToken.get(PriceInfo.class);
    /**
     * Fetched once in the constructor and reused for all three price fields, since each holds
     * CalloutData.
     */
    private final TypeAdapter<CalloutData> priceAdapter;

    public PriceInfoAdapter(Gson context) {
        priceAdapter = context.getAdapter(TextTypeAdapter.typeToken);
    }

    /**
     * A JSON null gives null, as does any non-object value once it has been skipped.
     */
    @Override
    public PriceInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PriceInfo priceInfo = new PriceInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "finalPrice": {
                    priceInfo.finalPrice = priceAdapter.read(in);
                    break;
                }
                case "originalPrice": {
                    priceInfo.originalPrice = priceAdapter.read(in);
                    break;
                }
                case "discount": {
                    priceInfo.discount = priceAdapter.read(in);
                    break;
                }
                case "strikeOffOriginalPrice": {
                    // Hands the shared boolean helper the field's current value along with the
                    // reader, and stores the value it returns.
                    priceInfo.strikeOffOriginalPrice = CommonAdapters.BooleanAdapter.read(in, priceInfo.strikeOffOriginalPrice);
                    break;
                }
                // Extra members are skipped, so payloads with additional keys still parse.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return priceInfo;
    }

    /**
     * Writes finalPrice, originalPrice and discount, each as a JSON null when null, and then the
     * boolean.
     */
    @Override
    public void write(JsonWriter out, PriceInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("finalPrice");
        CalloutData finalPrice = value.finalPrice;
        if (finalPrice != null) {
            priceAdapter.write(out, finalPrice);
        } else {
            out.nullValue();
        }
        out.name("originalPrice");
        CalloutData originalPrice = value.originalPrice;
        if (originalPrice != null) {
            priceAdapter.write(out, originalPrice);
        } else {
            out.nullValue();
        }
        out.name("discount");
        CalloutData discount = value.discount;
        if (discount != null) {
            priceAdapter.write(out, discount);
        } else {
            out.nullValue();
        }
        out.name("strikeOffOriginalPrice");
        // The flag is written directly with value(), with no null branch, unlike the three object
        // fields above.
        out.value(value.strikeOffOriginalPrice);
        out.endObject();
    }

}
