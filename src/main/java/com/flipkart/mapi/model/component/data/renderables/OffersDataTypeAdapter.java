/*
 * Converts OffersData to and from JSON by hand, handing each list to a CommonAdapters.ListAdapter
 * that wraps an element adapter. The constructor resolves the element adapters from the Gson
 * context once and wraps each in a list adapter backed by ArrayList. Read and write then use only
 * those four list adapters and the shared string adapter. Reading accepts the keys in any order
 * and skips unknown ones; writing names all five keys in a fixed order.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class OffersDataTypeAdapter extends com.google.gson.TypeAdapter<OffersData> {
    public static final TypeToken<OffersData> typeToken = TypeToken.get(OffersData.class);
    private final com.google.gson.TypeAdapter<List<DealData>> offersAdapter;
    private final com.google.gson.TypeAdapter<DealData> dealAdapter;
    private final com.google.gson.TypeAdapter<List<String>> tagsAdapter;
    private final com.google.gson.TypeAdapter<List<WidgetItem<AvailabilityPriceData>>> exchangesAdapter;
    private final com.google.gson.TypeAdapter<WidgetItem<AvailabilityPriceData>> exchangeAdapter;
    private final com.google.gson.TypeAdapter<List<WidgetItem<Availability>>> nbfcListAdapter;
    private final com.google.gson.TypeAdapter<WidgetItem<Availability>> nbfcAdapter;

    public OffersDataTypeAdapter(com.google.gson.Gson context) {
        // Parameterized tokens carry the WidgetItem type argument, so the context returns adapters
        // for WidgetItem<AvailabilityPriceData> and WidgetItem<Availability> rather than for a
        // bare WidgetItem.
        TypeToken mExchangeWidgetToken = TypeToken.getParameterized(WidgetItem.class, AvailabilityPriceData.class);
        TypeToken mEmiWidgetToken = TypeToken.getParameterized(WidgetItem.class, Availability.class);
        // Asks the context for whatever adapter it holds for DealData, so a DealData adapter
        // registered with that context is the one used for each element of offers.
        this.dealAdapter = context.getAdapter(DealDataTypeAdapter.typeToken);
        this.offersAdapter = new CommonAdapters.ListAdapter<>(this.dealAdapter, new CommonAdapters.ArrayListFactory<DealData>());
        // Strings need no context lookup, so Gson's built-in string adapter is wrapped directly.
        this.tagsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
        this.exchangeAdapter = context.getAdapter(mExchangeWidgetToken);
        this.exchangesAdapter = new CommonAdapters.ListAdapter<>(this.exchangeAdapter, new CommonAdapters.ArrayListFactory<WidgetItem<AvailabilityPriceData>>());
        this.nbfcAdapter = context.getAdapter(mEmiWidgetToken);
        this.nbfcListAdapter = new CommonAdapters.ListAdapter<>(this.nbfcAdapter, new CommonAdapters.ArrayListFactory<WidgetItem<Availability>>());
    }

    @Override
    public OffersData read(com.google.gson.stream.JsonReader reader) throws IOException {
        // Null and non-object input are handled as in the deal adapter: a JSON null or any
        // non-object value gives a null OffersData, and the non-object is skipped.
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        OffersData model = new OffersData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "primaryTag":
                    model.primaryTag = TypeAdapters.STRING.read(reader);
                    break;
                case "offers":
                    model.offers = this.offersAdapter.read(reader);
                    break;
                case "tags":
                    model.tags = this.tagsAdapter.read(reader);
                    break;
                // Because keys are read by hand, this literal decides the key, not the
                // SerializedName on nbfcOffers, and it must stay in step with the one in write.
                case "nbfc":
                    model.nbfcOffers = this.nbfcListAdapter.read(reader);
                    break;
                case "exchanges":
                    model.exchanges = this.exchangesAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return model;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, OffersData model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        // Null fields still have their key named, and whether a JSON null is written depends on
        // the writer's serializeNulls setting. The order here is primaryTag, offers, tags,
        // exchanges, nbfc, whatever order read met them in.
        writer.beginObject();
        writer.name("primaryTag");
        String primaryTag = model.primaryTag;
        if (primaryTag != null) {
            TypeAdapters.STRING.write(writer, primaryTag);
        } else {
            writer.nullValue();
        }
        writer.name("offers");
        List<DealData> offers = model.offers;
        if (offers != null) {
            this.offersAdapter.write(writer, offers);
        } else {
            writer.nullValue();
        }
        writer.name("tags");
        List<String> tagsList = model.tags;
        if (tagsList != null) {
            this.tagsAdapter.write(writer, tagsList);
        } else {
            writer.nullValue();
        }
        writer.name("exchanges");
        List<WidgetItem<AvailabilityPriceData>> exchangesList = model.exchanges;
        if (exchangesList != null) {
            this.exchangesAdapter.write(writer, exchangesList);
        } else {
            writer.nullValue();
        }
        writer.name("nbfc");
        List<WidgetItem<Availability>> nbfcList = model.nbfcOffers;
        if (nbfcList != null) {
            this.nbfcListAdapter.write(writer, nbfcList);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
