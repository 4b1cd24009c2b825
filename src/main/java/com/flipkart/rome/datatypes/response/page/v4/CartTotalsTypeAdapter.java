/*
 * Converts between Footer and a JSON object of seven numeric cart totals: item, product,
 * not-serviceable and out-of-stock counts, plus item total, shipping fee and total cost. read
 * matches keys in any order and ignores unknown ones. write emits every key in a fixed order. The
 * constructor ignores its Gson argument, so the adapter keeps no state beyond the public token.
 */
package com.flipkart.rome.datatypes.response.page.v4;
import adapters.CommonAdapters;

import app.model8.Footer;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CartTotalsTypeAdapter extends TypeAdapter<Footer> {

    /**
     * Lets callers fetch the Footer adapter from a Gson instance by token.
     */
    public static final TypeToken<Footer> TYPE_TOKEN = TypeToken.get(Footer.class);

    public CartTotalsTypeAdapter(Gson context) {

    }

    @Override
    public Footer read(JsonReader reader) throws IOException {
        // A JSON null yields null. Any other non-object token is skipped and also yields null, so
        // something like "footer": [1,2] reads as a null Footer without an error.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Footer instance = new Footer();
        // Keys may come in any order and a repeated key overwrites the earlier value. For
        // {"itemCount":2,"itemCount":5}, itemCount ends up holding what the helper returned for 5.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "notServiceableProductCount":
                    // The current field value goes to the helper along with the reader, and the
                    // returned value is stored back.
                    instance.notServiceableProductCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.notServiceableProductCount);
                    break;
                case "oosItemCount":
                    instance.oosItemCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.oosItemCount);
                    break;
                case "totalShippingFee":
                    instance.totalShippingFee = CommonAdapters.NumberAdapter2.readInto(reader, instance.totalShippingFee);
                    break;
                case "totalCost":
                    instance.totalCost = CommonAdapters.NumberAdapter2.readInto(reader, instance.totalCost);
                    break;
                case "productCount":
                    instance.productCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.productCount);
                    break;
                case "itemTotalCost":
                    instance.itemTotalCost = CommonAdapters.NumberAdapter2.readInto(reader, instance.itemTotalCost);
                    break;
                case "itemCount":
                    instance.itemCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.itemCount);
                    break;
                // Unrecognised keys are skipped with their full value, which keeps the reader
                // aligned on key boundaries.
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Footer value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // All seven keys are always present in the output, starting with itemCount and ending with
        // totalCost, whatever the field values are.
        writer.name("itemCount");
        writer.value(value.itemCount);
        writer.name("productCount");
        writer.value(value.productCount);
        writer.name("notServiceableProductCount");
        writer.value(value.notServiceableProductCount);
        writer.name("itemTotalCost");
        writer.value(value.itemTotalCost);
        writer.name("totalShippingFee");
        writer.value(value.totalShippingFee);
        writer.name("oosItemCount");
        writer.value(value.oosItemCount);
        writer.name("totalCost");
        writer.value(value.totalCost);
        writer.endObject();
    }
}
