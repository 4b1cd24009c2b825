/*
 * Reads and writes SponsoredResponse: a response id, an integer numResults and a list of AdSlot
 * entries. The constructor gets the AdSlot adapter from Gson, which is AdSlotTypeAdapter under
 * StagFactory, and wraps it in a list adapter for the "sponsoredListings" array. PageMetaAdapter
 * uses this class's typeToken to handle its "adMetaData" key.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.AdSlot;
import app.widget3.SponsoredResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SponsoredListingsAdapter extends TypeAdapter<SponsoredResponse> {

    public static final TypeToken<SponsoredResponse> typeToken = TypeToken.get(SponsoredResponse.class);

    private final TypeAdapter<AdSlot> listingAdapter;

    private final TypeAdapter<List<AdSlot>> listingListAdapter;

    public SponsoredListingsAdapter(Gson gson) {
        // This must be set before the list adapter on the next line, which wraps it.
        this.listingAdapter = gson.getAdapter(AdSlotTypeAdapter.typeToken);
        // Lists are created through GsonAdapters.ListFactory, so sponsoredListings receives a List
        // built there.
        this.listingListAdapter = new GsonAdapters.CollectionAdapter<AdSlot, List<AdSlot>>(listingAdapter, new GsonAdapters.ListFactory<AdSlot>());
    }

    @Override
    public SponsoredResponse read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SponsoredResponse result = new SponsoredResponse();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "numResults":
                    // numResults is read on its own and is never compared with the array. For
                    // example, input with numResults 10 and three listings keeps both values as
                    // they are.
                    result.numResults = GsonAdapters.IntegerAdapter2.readInto(reader, result.numResults);
                    break;
                case "sponsoredListings":
                    result.sponsoredListings = listingListAdapter.read(reader);
                    break;
                case "responseId":
                    result.responseId = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, SponsoredResponse value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // responseId is written first, then numResults, then the listing array, whatever order the
        // keys were read in.
        writer.name("responseId");
        String responseId = value.responseId;
        if (null != responseId) {
            TypeAdapters.STRING.write(writer, responseId);
        } else {
            writer.nullValue();
        }
        writer.name("numResults");
        writer.value(value.numResults);
        writer.name("sponsoredListings");
        List<AdSlot> sponsoredListings = value.sponsoredListings;
        if (null != sponsoredListings) {
            listingListAdapter.write(writer, sponsoredListings);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
