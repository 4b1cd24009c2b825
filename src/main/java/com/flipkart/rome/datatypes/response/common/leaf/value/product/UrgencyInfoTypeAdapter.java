/*
 * Converts ProductPriceData to and from a JSON object of urgency text. Three optional strings,
 * "urgencyMessage", "offerExpiryMessage" and "extraDiscountInfo", go into currency, amount and
 * label. An "expiry" flag goes into visible and an "expiryTime" number into timestamp. Unlike the
 * sibling adapters, it checks no required field, so an empty object {} reads as a ProductPriceData
 * with every field as its constructor leaves it. The constructor ignores its Gson argument because
 * all values use shared primitive adapters.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductPriceData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class UrgencyInfoTypeAdapter extends TypeAdapter<ProductPriceData> {
    public static final TypeToken<ProductPriceData> typeToken = TypeToken.get(ProductPriceData.class);

    public UrgencyInfoTypeAdapter(Gson context) {
    }

    @Override
    public ProductPriceData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductPriceData productPriceData = new ProductPriceData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "urgencyMessage":
                    productPriceData.currency = TypeAdapters.STRING.read(in);
                    break;
                case "offerExpiryMessage":
                    productPriceData.amount = TypeAdapters.STRING.read(in);
                    break;
                case "extraDiscountInfo":
                    productPriceData.label = TypeAdapters.STRING.read(in);
                    break;
                case "expiry":
                    // The field's current value is passed to BooleanAdapter along with the reader.
                    // For a repeated "expiry" key, that value is whatever the earlier occurrence
                    // set.
                    productPriceData.visible = CommonAdapters.BooleanAdapter.read(in, productPriceData.visible);
                    break;
                case "expiryTime":
                    productPriceData.timestamp = CommonAdapters.LongAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return productPriceData;
    }

    @Override
    public void write(JsonWriter out, ProductPriceData productPriceData) throws IOException {
        if (productPriceData == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("urgencyMessage");
        if (productPriceData.currency != null) {
            TypeAdapters.STRING.write(out, productPriceData.currency);
        } else {
            out.nullValue();
        }
        out.name("offerExpiryMessage");
        if (productPriceData.amount != null) {
            TypeAdapters.STRING.write(out, productPriceData.amount);
        } else {
            out.nullValue();
        }
        out.name("extraDiscountInfo");
        if (productPriceData.label != null) {
            TypeAdapters.STRING.write(out, productPriceData.label);
        } else {
            out.nullValue();
        }
        out.name("expiry");
        // expiry goes straight through out.value, without the null branch the other four fields
        // use.
        out.value(productPriceData.visible);
        out.name("expiryTime");
        // A null timestamp becomes an explicit "expiryTime": null, which is dropped with its name
        // if the writer does not serialize nulls.
        if (productPriceData.timestamp != null) {
            CommonAdapters.LongAdapter.write(out, productPriceData.timestamp);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
