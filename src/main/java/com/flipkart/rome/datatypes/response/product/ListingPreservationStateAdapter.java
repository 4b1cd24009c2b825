/*
 * Converts a ListingPreservationState to and from a JSON object holding the two flags
 * listingUnavailable and listingNotServiceable. read fills a new bean, skips unknown keys and
 * requires nothing, so {} yields a bean with both flags at their initial values. write always
 * emits both flags.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ListingPreservationStateAdapter extends TypeAdapter<ListingPreservationState> {

    public static final TypeToken<ListingPreservationState> TYPE_TOKEN = TypeToken.get(ListingPreservationState.class);

    public ListingPreservationStateAdapter(Gson context) {
    }

    @Override
    public ListingPreservationState read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ListingPreservationState bean = new ListingPreservationState();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "listingUnavailable":
                    // The field's current value is passed with the reader; if a key repeats, the
                    // last occurrence wins.
                    bean.listingUnavailable = CommonAdapters.BooleanAdapter.read(reader, bean.listingUnavailable);
                    break;
                case "listingNotServiceable":
                    bean.listingNotServiceable = CommonAdapters.BooleanAdapter.read(reader, bean.listingNotServiceable);
                    break;
                default:
                    reader.skipValue();
            }
        }
        // No field is validated after the object closes.
        reader.endObject();
        return bean;
    }

    @Override
    public void write(JsonWriter writer, ListingPreservationState bean) throws IOException {
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("listingUnavailable");
        // Written without a null check, so both keys appear in every output object.
        writer.value(bean.listingUnavailable);
        writer.name("listingNotServiceable");
        writer.value(bean.listingNotServiceable);
        writer.endObject();
    }
}
