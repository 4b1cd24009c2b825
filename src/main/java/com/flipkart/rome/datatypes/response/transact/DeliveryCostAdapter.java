/*
 * Converts a delivery cost between its Java object and a JSON object for Gson, by hand. read fills
 * a new DeliveryCost from whichever known keys are present, in any order, and skips the rest. For
 * a non-null value, write emits the same eight keys in a fixed order. The two text fields use
 * Gson's built-in string adapter, five amounts and counts use the shared number helper seeded with
 * the field's current value, and originalDeliveryCharges is a boxed Integer that may be null.
 */
package com.flipkart.rome.datatypes.response.transact;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cart.DeliveryCost;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DeliveryCostAdapter extends TypeAdapter<DeliveryCost> {

    static {
        TypeToken.get(DeliveryCost.class);
    }

    public DeliveryCostAdapter(Gson gsonContext) {
    }

    @Override
    public DeliveryCost read(JsonReader in) throws IOException {
        JsonToken jsonToken;
        // A JSON null becomes a null DeliveryCost, and the token is consumed so parsing can
        // continue after it.
        if (JsonToken.NULL == (jsonToken = in.peek())) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            // A non-object value such as a string is skipped and read as null rather than raising
            // an error.
            in.skipValue();
            return null;
        }
        in.beginObject();
        DeliveryCost request = new DeliveryCost();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "pincode":
                    // Gson's string adapter reads a JSON null as null and takes a number as its
                    // text, so 12345 becomes "12345".
                    request.pincode = TypeAdapters.STRING.read(in);
                    break;
                case "addressId":
                    request.addressId = TypeAdapters.STRING.read(in);
                    break;
                case "totalCost":
                    // Each amount is read by the number helper with the field's current value
                    // passed in, and a repeated key overwrites the earlier one.
                    request.totalCost = CommonAdapters.PrimitiveNumberAdapter.read(in, request.totalCost);
                    break;
                case "totalAmountSaved":
                    request.totalAmountSaved = CommonAdapters.PrimitiveNumberAdapter.read(in, request.totalAmountSaved);
                    break;
                case "totalShippingCost":
                    request.totalShippingCost = CommonAdapters.PrimitiveNumberAdapter.read(in, request.totalShippingCost);
                    break;
                case "coinBalance":
                    request.coinBalance = CommonAdapters.PrimitiveNumberAdapter.read(in, request.coinBalance);
                    break;
                case "coinPriceListingCount":
                    request.coinPriceListingCount = CommonAdapters.PrimitiveNumberAdapter.read(in, request.coinPriceListingCount);
                    break;
                case "originalDeliveryCharges":
                    // Read as a boxed Integer through the Integer helper, which takes no current
                    // value.
                    request.originalDeliveryCharges = CommonAdapters.IntegerAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped along with their entire value.
                    in.skipValue();
            }
        }

        in.endObject();
        return request;
    }

    @Override
    public void write(JsonWriter out, DeliveryCost value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("pincode");
        // Null strings are written as explicit JSON nulls, so the key is always present in the
        // output.
        String pincodeValue = value.pincode;
        if (pincodeValue != null) {
            TypeAdapters.STRING.write(out, pincodeValue);
        } else {
            out.nullValue();
        }
        out.name("addressId");
        String addressIdValue = value.addressId;
        if (addressIdValue != null) {
            TypeAdapters.STRING.write(out, addressIdValue);
        } else {
            out.nullValue();
        }
        out.name("totalCost");
        // These amounts and counts are written directly, with no null branch.
        out.value(value.totalCost);
        out.name("totalAmountSaved");
        out.value(value.totalAmountSaved);
        out.name("totalShippingCost");
        out.value(value.totalShippingCost);
        out.name("coinBalance");
        out.value(value.coinBalance);
        out.name("coinPriceListingCount");
        out.value(value.coinPriceListingCount);
        out.name("originalDeliveryCharges");
        Integer originalDeliveryChargesValue = value.originalDeliveryCharges;
        // A missing charge is written as an explicit null, for example
        // "originalDeliveryCharges":null, rather than leaving the key out.
        if (originalDeliveryChargesValue != null) {
            CommonAdapters.IntegerAdapter.write(out, originalDeliveryChargesValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
