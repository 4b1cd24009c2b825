/*
 * Reads and writes cartrequest.VoiceCartContext, an object of six optional string fields and a
 * listings array of strings. Strings go through Gson's built-in STRING adapter. The array goes
 * through a ListAdapter that the constructor builds without consulting Gson, so this adapter
 * relies on no other registered adapter. Nothing is required on either side: an empty object reads
 * as a context with every field null, and unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.request.cart.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import java.io.IOException;
import java.util.List;

public final class VoiceCartContextAdapter extends TypeAdapter<cartrequest.VoiceCartContext> {
    public static final TypeToken<cartrequest.VoiceCartContext> TYPE_TOKEN = TypeToken.get(cartrequest.VoiceCartContext.class);
    private final TypeAdapter<List<String>> listingsAdapter;

    public VoiceCartContextAdapter(Gson gson) {
        // The list adapter takes Gson's STRING adapter for its elements and an ArrayListFactory to
        // create the result list.
        listingsAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<String>());
    }

    @Override
    public cartrequest.VoiceCartContext read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as a bare string or an array, is skipped whole and read as
        // null, so a BrowseCartRequest that contains it just gets a null browseContext.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        cartrequest.VoiceCartContext object = new cartrequest.VoiceCartContext();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "voiceStateId": {
                    object.voiceStateId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "santaOffers": {
                    // STRING.read coerces scalars, so "santaOffers": true is stored as the string
                    // "true".
                    object.santaOffers = TypeAdapters.STRING.read(in);
                    break;
                }
                case "store": {
                    object.store = TypeAdapters.STRING.read(in);
                    break;
                }
                case "marketplace": {
                    object.marketplace = TypeAdapters.STRING.read(in);
                    break;
                }
                case "listings": {
                    // Each element of listings goes through the same STRING adapter, so numeric
                    // list entries such as [12, 34] also become strings.
                    object.listings = this.listingsAdapter.read(in);
                    break;
                }
                case "flowId": {
                    object.flowId = TypeAdapters.STRING.read(in);
                    break;
                }
                case "source": {
                    object.source = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return object;
    }

    @Override
    public void write(JsonWriter out, cartrequest.VoiceCartContext object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        // Absent fields are written as explicit JSON nulls, so the output always carries all five
        // keys (flowId and source only when set). The key order differs from the read switch, which read() does not depend on.
        out.beginObject();
        out.name("listings");
        List<String> listings = object.listings;
        if (listings != null) {
            this.listingsAdapter.write(out, listings);
        } else {
            out.nullValue();
        }
        // On read, an absent key and an explicit null both leave the field null, so omitting a
        // null flowId or source gives the same object back after a round trip.
        if (object.flowId != null) {
            out.name("flowId");
            TypeAdapters.STRING.write(out, object.flowId);
        }
        if (object.source != null) {
            out.name("source");
            TypeAdapters.STRING.write(out, object.source);
        }
        out.name("store");
        String store = object.store;
        if (store != null) {
            TypeAdapters.STRING.write(out, store);
        } else {
            out.nullValue();
        }
        out.name("marketplace");
        String marketplace = object.marketplace;
        if (marketplace != null) {
            TypeAdapters.STRING.write(out, marketplace);
        } else {
            out.nullValue();
        }
        out.name("santaOffers");
        String santaOffers = object.santaOffers;
        if (santaOffers != null) {
            TypeAdapters.STRING.write(out, santaOffers);
        } else {
            out.nullValue();
        }
        out.name("voiceStateId");
        String voiceStateId = object.voiceStateId;
        if (voiceStateId != null) {
            TypeAdapters.STRING.write(out, voiceStateId);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
