/*
 * Converts between a JSON object of seven cart count and cost keys and a LayoutConfig. read
 * accepts keys in any order, and write emits all seven in a fixed order. read accepts JSON null or
 * an object; any other value is skipped and yields null, and unknown keys inside the object are
 * skipped. Each numeric key goes through CommonAdapters.NumberAdapter2, which receives the field's
 * current value along with the reader, while write hands each field straight to JsonWriter.value.
 * No field needs a nested adapter, so the Gson instance passed to the constructor is not used.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import adapters.CommonAdapters;
import app.model8.LayoutConfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CartSummaryTypeAdapter extends TypeAdapter<LayoutConfig> {
    /**
     * Public token for LayoutConfig, built once when the class loads.
     */
    public static final TypeToken<LayoutConfig> typeToken = TypeToken.get(LayoutConfig.class);

    public CartSummaryTypeAdapter(Gson gson) {
    }

    @Override
    public LayoutConfig read(JsonReader reader) throws IOException {
        // JSON null is consumed with nextNull so the reader moves past it; returning without
        // consuming it would leave the null token for the caller's next read.
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        // A value of the wrong kind, such as an array or a number, is skipped whole so the stream
        // stays aligned for the enclosing value; the caller gets null, the same as for an explicit
        // null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // Keys absent from the JSON leave the fields as a new LayoutConfig has them; a repeated
        // key is read again and its result assigned over the earlier one.
        LayoutConfig instance = new LayoutConfig();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "notServiceableProductCount":
                    instance.notServiceableProductCount = CommonAdapters.NumberAdapter2.read(reader, instance.notServiceableProductCount);
                    break;
                case "oosItemCount":
                    instance.oosItemCount = CommonAdapters.NumberAdapter2.read(reader, instance.oosItemCount);
                    break;
                case "totalShippingFee":
                    instance.totalShippingFee = CommonAdapters.NumberAdapter2.read(reader, instance.totalShippingFee);
                    break;
                case "totalCost":
                    instance.totalCost = CommonAdapters.NumberAdapter2.read(reader, instance.totalCost);
                    break;
                case "productCount":
                    instance.productCount = CommonAdapters.NumberAdapter2.read(reader, instance.productCount);
                    break;
                case "itemTotalCost":
                    instance.itemTotalCost = CommonAdapters.NumberAdapter2.read(reader, instance.itemTotalCost);
                    break;
                case "itemCount":
                    instance.itemCount = CommonAdapters.NumberAdapter2.read(reader, instance.itemCount);
                    break;
                default:
                    // The whole value of an unknown key is skipped, nested objects and arrays
                    // included, so the next nextName lands on the following key.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, LayoutConfig instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The write order differs from the order of the read switch, but read matches keys by
        // name, so output written here reads back the same.
        writer.name("itemCount");
        writer.value(instance.itemCount);
        writer.name("productCount");
        writer.value(instance.productCount);
        writer.name("notServiceableProductCount");
        writer.value(instance.notServiceableProductCount);
        writer.name("itemTotalCost");
        writer.value(instance.itemTotalCost);
        writer.name("totalShippingFee");
        writer.value(instance.totalShippingFee);
        writer.name("oosItemCount");
        writer.value(instance.oosItemCount);
        writer.name("totalCost");
        writer.value(instance.totalCost);
        writer.endObject();
    }
}
