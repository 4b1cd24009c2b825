/*
 * Converts Schedule objects to a JSON object holding title (name), prioritisedBenefitIndex
 * (priority) and tiers (windows, a list of ProgressBar). The list is handled by a
 * GsonAdapters.CollectionAdapter, built in the constructor around the ProgressBar adapter that
 * Gson returns for ProgressBarAdapter.typeToken, so every element goes through that one adapter.
 * title and tiers are required on both write and read, while priority may be null.
 * ProductTileTypeAdapter asks Gson for the adapter behind benefitTiersType for its d2rBasketOffer
 * key.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.GsonAdapters;
import app.catalog.Schedule;
import model.ProgressBar;
import com.flipkart.rome.datatypes.response.common.leaf.value.ProgressBarAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class BenefitTiersTypeAdapter extends TypeAdapter<Schedule> {

    private final TypeAdapter<ProgressBar> tierAdapter;
    private final TypeAdapter<List<ProgressBar>> benefitIndexAdapter;

    public static final TypeToken<Schedule> benefitTiersType = TypeToken.get(Schedule.class);

    public BenefitTiersTypeAdapter(Gson gson) {
        this.tierAdapter = gson.getAdapter(ProgressBarAdapter.typeToken);
        // This adapter is built from tierAdapter, so the assignment above must come first.
        this.benefitIndexAdapter = new GsonAdapters.CollectionAdapter<>(this.tierAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public void write(JsonWriter out, Schedule value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        if (value.name == null) {
            throw new IOException("title cannot be null");
        }
        TypeAdapters.STRING.write(out, value.name);
        out.name("prioritisedBenefitIndex");
        // Unlike title and tiers, priority is optional and is passed to nullValue when absent.
        if (value.priority != null) {
            GsonAdapters.IntegerAdapter.write(out, value.priority);
        } else {
            out.nullValue();
        }
        out.name("tiers");
        // An empty list passes this check; only a null windows throws, and by then the object and
        // the title have already been written.
        if (value.windows == null) {
            throw new IOException("tiers cannot be null");
        }
        this.benefitIndexAdapter.write(out, value.windows);
        out.endObject();
    }

    @Override
    public Schedule read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Schedule result = new Schedule();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "title": {
                    result.name = TypeAdapters.STRING.read(in);
                    break;
                }
                case "prioritisedBenefitIndex": {
                    result.priority = GsonAdapters.IntegerAdapter.read(in);
                    break;
                }
                case "tiers": {
                    result.windows = this.benefitIndexAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Example: {"title":"Gold","tiers":[]} yields name Gold, priority null and an empty
        // windows list built by the collection adapter, whereas dropping tiers makes the second
        // check throw.
        if (result.name == null) {
            throw new IOException("title cannot be null");
        }
        if (result.windows == null) {
            throw new IOException("tiers cannot be null");
        }
        return result;
    }
}
