/*
 * Converts PriceSummary to and from JSON. minPrice goes through a Price adapter, and details goes
 * through a list adapter over BankOffer items. Both come from the Gson context by the tokens that
 * PriceAdapter and BankOfferAdapter expose. read skips unknown names and requires type once the
 * object is consumed. write emits type, minPrice and details in that order, writing null for the
 * last two when they are absent. Null or non-object input reads as null.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * GSON TypeAdapter for PriceSummary.
 */
public final class PriceInfoTypeAdapter extends TypeAdapter<PriceSummary> {

    static {
        TypeToken.get(PriceSummary.class);
    }

    private final TypeAdapter<Price> priceAdapter;
    private final TypeAdapter<BankOffer> bankOfferAdapter;
    private final TypeAdapter<List<BankOffer>> bankOfferListAdapter;


    public PriceInfoTypeAdapter(Gson context) {
        priceAdapter = context.getAdapter(PriceAdapter.typeToken);
        bankOfferAdapter = context.getAdapter(BankOfferAdapter.TYPE_TOKEN);
        // Each element of details is delegated to bankOfferAdapter, and the resulting list is
        // created by ArrayListFactory.
        bankOfferListAdapter = new CommonAdapters.ListAdapter<>(bankOfferAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public PriceSummary read(JsonReader in) throws IOException {
        JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();  // This value couldn't be read, skipping
            return null;
        }

        in.beginObject();
        PriceSummary instance = new PriceSummary();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "minPrice":
                    instance.minPrice = priceAdapter.read(in);
                    break;
                case "details":
                    // The JSON key details holds BankOffer items, read through the list adapter
                    // rather than the Price adapter.
                    instance.details = bankOfferListAdapter.read(in);
                    break;
                default:
                    in.skipValue(); // Unknown name, skipping
                    break;
            }
        }

        in.endObject();
        // Validated after endObject, so an object lacking type is consumed whole before the
        // IOException. For example, {"minPrice":{}} reads minPrice and then fails.
        if (instance.type == null) throw new IOException("type cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, PriceSummary instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String typeInstance = instance.type;
        // The type check comes before minPrice and details, so a missing type aborts before either
        // is written. The object and the "type" name are already open on the writer at that point.
        if (typeInstance == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, typeInstance);

        out.name("minPrice");
        Price minPriceInstance = instance.minPrice;
        if (minPriceInstance != null) {
            priceAdapter.write(out, minPriceInstance);
        } else out.nullValue();

        out.name("details");
        List<BankOffer> detailsInstance = instance.details;
        if (detailsInstance != null) {
            bankOfferListAdapter.write(out, detailsInstance);
        } else out.nullValue();

        out.endObject();
    }
}
