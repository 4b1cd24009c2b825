/*
 * Gson adapter for OfferSection, built from smaller adapters. The constructor fetches element
 * adapters for Offer and for the two WidgetItem variants from the supplied Gson. It wraps each of
 * them, plus the built-in string adapter, in a list adapter from GsonAdapters, and these list
 * adapters are created once and reused by every read and write. read returns null for a JSON null,
 * and for any non-object value after skipping it. An object is handed to readObject, which maps
 * known keys to list fields and skips the rest. write emits five keys in a fixed order, with JSON
 * null for any null field.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.mapi.model.component.data.WidgetItem;

import java.io.IOException;
import java.util.List;

public final class OfferSectionTypeAdapter extends TypeAdapter<OfferSection> {
    public static final TypeToken<OfferSection> typeToken = TypeToken.get(OfferSection.class);
    /**
     * The element adapters are used only to build the list adapters below; read and write go
     * through the list adapters.
     */
    private final TypeAdapter<Offer> offerAdapter;
    private final TypeAdapter<List<String>> tagListAdapter;
    private final TypeAdapter<WidgetItem<PriceAvailability>> exchangeAdapter;
    private final TypeAdapter<WidgetItem<AvailabilityData>> nbfcOfferAdapter;
    private final TypeAdapter<List<Offer>> offerListAdapter;
    private final TypeAdapter<List<WidgetItem<PriceAvailability>>> exchangeListAdapter;
    private final TypeAdapter<List<WidgetItem<AvailabilityData>>> nbfcOfferListAdapter;

    public OfferSectionTypeAdapter(Gson gson) {
        // These tokens carry the type argument, so Gson resolves adapters for the parameterized
        // WidgetItem forms rather than the bare class.
        TypeToken exchangeAdapterToken = TypeToken.getParameterized(WidgetItem.class, PriceAvailability.class);
        TypeToken nbfcAdapterToken = TypeToken.getParameterized(WidgetItem.class, AvailabilityData.class);
        // The adapter used here is whatever this Gson resolves for Offer. Each element adapter
        // must be assigned before the list adapter that wraps it is built.
        offerAdapter = gson.getAdapter(OfferTypeAdapter.typeToken);
        offerListAdapter = new GsonAdapters.CollectionAdapter<>(offerAdapter, new GsonAdapters.ListFactory<>());
        tagListAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<>());
        exchangeAdapter = gson.getAdapter(exchangeAdapterToken);
        exchangeListAdapter = new GsonAdapters.CollectionAdapter<>(exchangeAdapter, new GsonAdapters.ListFactory<>());
        nbfcOfferAdapter = gson.getAdapter(nbfcAdapterToken);
        nbfcOfferListAdapter = new GsonAdapters.CollectionAdapter<>(nbfcOfferAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public OfferSection read(JsonReader jsonReader) throws IOException {
        JsonToken nextToken = jsonReader.peek();
        if (JsonToken.NULL == nextToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            return readObject(jsonReader, new OfferSection());
        }
    }

    private OfferSection readObject(JsonReader reader, OfferSection modelItem) throws IOException {

        // Key order in the input is free, unlike the fixed order used by write. Unknown keys are
        // skipped, a repeated key overwrites the earlier value, and absent keys leave the field
        // null.
        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            switch (fieldName) {
                case "primaryTag":
                    modelItem.primaryTag = TypeAdapters.STRING.read(reader);
                    break;
                case "offers":
                    modelItem.offers = offerListAdapter.read(reader);
                    break;
                case "exchanges":
                    modelItem.exchanges = exchangeListAdapter.read(reader);
                    break;
                case "tags":
                    modelItem.tags = tagListAdapter.read(reader);
                    break;
                // The nbfc key fills nbfcOffers, which matches the @SerializedName on that field.
                case "nbfc":
                    modelItem.nbfcOffers = nbfcOfferListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return modelItem;
    }

    @Override
    public void write(JsonWriter writer, OfferSection modelItem) throws IOException {
        if (modelItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("primaryTag");
        if (modelItem.primaryTag != null) {
            TypeAdapters.STRING.write(writer, modelItem.primaryTag);
        } else {
            writer.nullValue();
        }
        // Lists are written through the same list adapters used for reading, and under the same
        // keys that readObject accepts.
        writer.name("offers");
        if (modelItem.offers != null) {
            offerListAdapter.write(writer, modelItem.offers);
        } else {
            writer.nullValue();
        }
        writer.name("tags");
        if (modelItem.tags != null) {
            tagListAdapter.write(writer, modelItem.tags);
        } else {
            writer.nullValue();
        }
        writer.name("exchanges");
        if (modelItem.exchanges != null) {
            exchangeListAdapter.write(writer, modelItem.exchanges);
        } else {
            writer.nullValue();
        }
        writer.name("nbfc");
        if (modelItem.nbfcOffers != null) {
            nbfcOfferListAdapter.write(writer, modelItem.nbfcOffers);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
