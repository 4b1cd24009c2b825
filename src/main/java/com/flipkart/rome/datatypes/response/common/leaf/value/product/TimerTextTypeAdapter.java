/*
 * Converts ProductRangeData to and from a flat JSON object holding two strings and two numbers.
 * "style" and "value" go to minValue and maxValue, and "timeLeftMilliSeconds" and "saleTime" go to
 * startTime and endTime through CommonAdapters.LongAdapter. No other adapters are needed, so the
 * constructor keeps nothing from its Gson argument. The public typeToken is what
 * DisplayTextTypeAdapter passes to Gson to get its nested-text adapter. Only style is required,
 * checked after the object is fully read and, on write, right after its name is emitted.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductRangeData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TimerTextTypeAdapter extends TypeAdapter<ProductRangeData> {
    public static final TypeToken<ProductRangeData> typeToken = TypeToken.get(ProductRangeData.class);

    /**
     * Takes a Gson context like its sibling adapters but stores nothing from it.
     */
    public TimerTextTypeAdapter(Gson context) {
    }

    @Override
    public ProductRangeData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductRangeData productRangeData = new ProductRangeData();
        while (in.hasNext()) {
            String name = in.nextName();
            // Key names differ from field names. {"style":"bold","timeLeftMilliSeconds":5000}
            // gives minValue "bold" and startTime set by LongAdapter from 5000, with maxValue and
            // endTime left null.
            switch (name) {
                case "style":
                    productRangeData.minValue = TypeAdapters.STRING.read(in);
                    break;
                case "value":
                    productRangeData.maxValue = TypeAdapters.STRING.read(in);
                    break;
                case "timeLeftMilliSeconds":
                    productRangeData.startTime = CommonAdapters.LongAdapter.read(in);
                    break;
                case "saleTime":
                    productRangeData.endTime = CommonAdapters.LongAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // value, timeLeftMilliSeconds and saleTime may all be absent; only a missing style rejects
        // the object.
        if (productRangeData.minValue == null) throw new IOException("style cannot be null");
        return productRangeData;
    }

    @Override
    public void write(JsonWriter out, ProductRangeData productRangeData) throws IOException {
        if (productRangeData == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("style");
        if (productRangeData.minValue == null) throw new IOException("style cannot be null");
        TypeAdapters.STRING.write(out, productRangeData.minValue);
        out.name("value");
        if (productRangeData.maxValue != null) {
            TypeAdapters.STRING.write(out, productRangeData.maxValue);
        } else {
            out.nullValue();
        }
        out.name("timeLeftMilliSeconds");
        // Null numeric fields are written as explicit nulls rather than skipped, so the four names
        // always appear in the same order in the writer's stream.
        if (productRangeData.startTime != null) {
            CommonAdapters.LongAdapter.write(out, productRangeData.startTime);
        } else {
            out.nullValue();
        }
        out.name("saleTime");
        if (productRangeData.endTime != null) {
            CommonAdapters.LongAdapter.write(out, productRangeData.endTime);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
