/*
 * Converts AggregatePrices to and from JSON, passing each nested field to an adapter gathered once
 * in the constructor. The attachPrices entries are read and written with the same PriceTitle
 * adapter used for parentPrice, wrapped in a list adapter from CommonAdapters, so single and
 * listed entries share one format. The integer total is read through CommonAdapters.NumberAdapter2
 * and written as a plain number.
 */
package com.flipkart.mapi.model.models.aggregatecta;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.product.Price;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class AggregatePricesTypeAdapter extends TypeAdapter<AggregatePrices> {

    private final TypeAdapter<PriceTitle> parentPriceAdapter;
    private final TypeAdapter<List<PriceTitle>> attachPricesAdapter;
    private final TypeAdapter<Price> exchangePriceAdapter;
    /**
     * Public token for AggregatePrices, so callers can request this type's adapter from a Gson
     * instance.
     */
    public static final TypeToken<AggregatePrices> aggregatePricesType = TypeToken.get(AggregatePrices.class);

    public AggregatePricesTypeAdapter(Gson gson) {
        TypeToken<Price> priceToken = TypeToken.get(Price.class);
        // Whatever adapter the Gson instance supplies for PriceTitle is reused on the next line as
        // the list's element adapter. It must therefore be fetched before the list adapter is
        // built.
        parentPriceAdapter = gson.getAdapter(PriceTitleTypeAdapter.priceTitleType);
        attachPricesAdapter = new CommonAdapters.ListAdapter<>(parentPriceAdapter, new CommonAdapters.ArrayListFactory<>());
        exchangePriceAdapter = gson.getAdapter(priceToken);
    }

    @Override
    public AggregatePrices read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        AggregatePrices temp = new AggregatePrices();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "parentPrice":
                    temp.parentPrice = parentPriceAdapter.read(reader);
                    break;
                case "attachPrices":
                    temp.attachPrices = attachPricesAdapter.read(reader);
                    break;
                case "exchangePrice":
                    temp.exchangePrice = exchangePriceAdapter.read(reader);
                    break;
                case "totalPrice":
                    // Passes the current field value along with the reader. That value is 0 unless
                    // an earlier "totalPrice" key in the same object already set it.
                    temp.totalPrice = CommonAdapters.NumberAdapter2.read(reader, temp.totalPrice);
                    break;
                default:
                    // Unknown keys are skipped. Missing keys leave the object fields null and the
                    // total at 0.
                    reader.skipValue();
            }
        }
        reader.endObject();

        return temp;
    }

    @Override
    public void write(JsonWriter writer, AggregatePrices instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("parentPrice");
        PriceTitle parentPrice = instance.parentPrice;
        if (parentPrice != null) {
            parentPriceAdapter.write(writer, parentPrice);
        } else {
            writer.nullValue();
        }
        writer.name("attachPrices");
        List<PriceTitle> attachPrices = instance.attachPrices;
        if (attachPrices != null) {
            attachPricesAdapter.write(writer, attachPrices);
        } else {
            writer.nullValue();
        }
        writer.name("exchangePrice");
        Price exchangePrice = instance.exchangePrice;
        if (exchangePrice != null) {
            exchangePriceAdapter.write(writer, exchangePrice);
        } else {
            writer.nullValue();
        }
        writer.name("totalPrice");
        // totalPrice is a primitive int, so it is always written as a number, for example 0 for an
        // instance whose total was never set. The object fields above may instead go out as null.
        writer.value(instance.totalPrice);
        writer.endObject();
    }
}
