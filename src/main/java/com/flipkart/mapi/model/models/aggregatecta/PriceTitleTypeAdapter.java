/*
 * Converts PriceTitle to and from a JSON object with "price" and "title" keys. The price is
 * handled by whatever adapter the Gson instance supplies for Price, fetched once in the
 * constructor. The title is handled by Gson's built-in string adapter. Reading fills a new
 * instance key by key, and writing emits both keys in that fixed order.
 */
package com.flipkart.mapi.model.models.aggregatecta;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.product.Price;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PriceTitleTypeAdapter extends TypeAdapter<PriceTitle> {

    private final TypeAdapter<Price> priceAdapter;
    /**
     * AggregatePricesTypeAdapter uses this token to ask Gson for the PriceTitle adapter.
     */
    public static final TypeToken<PriceTitle> priceTitleType = TypeToken.get(PriceTitle.class);

    public PriceTitleTypeAdapter(Gson gson) {
        priceAdapter = gson.getAdapter(TypeToken.get(Price.class));
    }

    @Override
    public PriceTitle read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        PriceTitle temp = new PriceTitle();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "price":
                    temp.price = priceAdapter.read(reader);
                    break;
                case "title":
                    // Gson's string adapter returns null for a JSON null and accepts a boolean as
                    // its text, so true becomes "true".
                    temp.title = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Unknown keys are skipped; if "price" or "title" appears twice, the later
                    // value wins.
                    reader.skipValue();
            }
        }
        reader.endObject();

        return temp;
    }

    @Override
    public void write(JsonWriter writer, PriceTitle instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("price");
        Price price = instance.price;
        if (price != null) {
            priceAdapter.write(writer, price);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        String title = instance.title;
        if (title != null) {
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
