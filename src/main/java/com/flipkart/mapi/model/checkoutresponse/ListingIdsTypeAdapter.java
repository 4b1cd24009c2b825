/*
 * Converts the tracking payload to and from a JSON object whose one known key, successListingIds,
 * holds a list of strings kept in the payload's values field. Reading skips other keys and returns
 * null for a JSON null or any non-object. Writing always emits that one key, as null when the list
 * is absent.
 */
package com.flipkart.mapi.model.checkoutresponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.widget6.StringPayload;

import adapters.CommonAdapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ListingIdsTypeAdapter extends TypeAdapter<StringPayload> {
    public static final TypeToken<StringPayload> LISTING_IDS_TYPE = TypeToken.get(StringPayload.class);
    private final TypeAdapter<List<String>> successListingIdsAdapter;

    public ListingIdsTypeAdapter(Gson context) {
        // The list adapter wraps Gson's built-in string adapter directly and builds ArrayList
        // instances, so the Gson passed in is not consulted.
        this.successListingIdsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING,
                new CommonAdapters.ArrayListFactory<String>());
    }

    @Override
    public StringPayload read(JsonReader in) throws IOException {
        // + Check for null
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // + Check object
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        StringPayload rv = new StringPayload();
        while (in.hasNext()) {
            String s = in.nextName();
            switch (s) {
                case "successListingIds":
                    // A repeated key replaces the list read earlier.
                    rv.values = this.successListingIdsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return rv;
    }

    @Override
    public void write(JsonWriter writer, StringPayload payload) throws IOException {
        if (payload == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("successListingIds");
        List<String> successListingIds = payload.values;
        if (successListingIds != null) {
            successListingIdsAdapter.write(writer, successListingIds);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
