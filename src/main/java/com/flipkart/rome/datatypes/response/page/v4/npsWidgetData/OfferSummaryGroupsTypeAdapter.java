/*
 * Reads and writes NpsOfferSummaryGroups as a JSON object whose one key, "offerSummaryGroups",
 * holds an array of OfferSummaryGroup values. The constructor fetches the element adapter through
 * the ProductSummaryAdapters.OFFER_SUMMARY_GROUP token and wraps it in a list adapter, which read
 * and write then use for the array. The key is optional: read leaves the field untouched when it
 * is absent, and write emits null when the field is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import screen.NpsOfferSummaryGroups;
import offer.OfferSummaryGroup;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.summary.ProductSummaryAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;

public final class OfferSummaryGroupsTypeAdapter extends TypeAdapter<NpsOfferSummaryGroups> {
    private final TypeAdapter<OfferSummaryGroup> offerSummaryGroupAdapter;
    /**
     * Elements are plain OfferSummaryGroup rather than ValueWrapper instances, so the array
     * entries are the group objects themselves, as the element adapter formats them.
     */
    private final TypeAdapter<List<OfferSummaryGroup>> offerSummaryGroupsListAdapter;

    static {
        TypeToken.get(NpsOfferSummaryGroups.class);
    }

    public OfferSummaryGroupsTypeAdapter(Gson gson) {
        TypeToken offerSummaryGroupToken = ProductSummaryAdapters.OFFER_SUMMARY_GROUP;

        this.offerSummaryGroupAdapter = gson.getAdapter(offerSummaryGroupToken);
        this.offerSummaryGroupsListAdapter = new CommonAdapters.ListAdapter<>(this.offerSummaryGroupAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public NpsOfferSummaryGroups read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Any non-object value, such as a bare array of groups, is skipped and yields null, so a
        // list is read only when nested under "offerSummaryGroups".
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NpsOfferSummaryGroups npsOfferSummaryGroups = new NpsOfferSummaryGroups();
        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "offerSummaryGroups":
                    npsOfferSummaryGroups.offerSummaryGroups = this.offerSummaryGroupsListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return npsOfferSummaryGroups;
    }

    @Override
    public void write(JsonWriter out, NpsOfferSummaryGroups npsOfferSummaryGroups) throws IOException {
        if (null == npsOfferSummaryGroups) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("offerSummaryGroups");

        if (null != npsOfferSummaryGroups.offerSummaryGroups) {
            this.offerSummaryGroupsListAdapter.write(out, (npsOfferSummaryGroups).offerSummaryGroups);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
