/*
 * Converts OfferTagsData to and from a JSON object whose one recognised member, "offerTags", holds
 * a list of OfferTag values. Each list element is handled by the OfferTag adapter obtained from
 * Gson when this adapter is built. Null and non-object input read as null, and unknown members are
 * skipped. The list is required in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import app.model.product.OfferTag;
import app.model.product.OfferTagsData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class OfferTagsDataAdapter extends TypeAdapter<OfferTagsData> {
    
    public static final TypeToken<OfferTagsData> TYPE_TOKEN = TypeToken.get(OfferTagsData.class);
    private final TypeAdapter<OfferTag> offerTagAdapter;
    private final TypeAdapter<List<OfferTag>> offerTagListAdapter;

    public OfferTagsDataAdapter(Gson gson) {
        // The element adapter comes from Gson's factories, so whichever adapter this Gson resolves
        // for OfferTag reads and writes every list element.
        this.offerTagAdapter = gson.getAdapter(OfferTagAdapter.TYPE_TOKEN);
        // Wraps that element adapter once at construction, so each read and write reuses the same
        // list adapter.
        this.offerTagListAdapter = new ListAdapter<>(this.offerTagAdapter, new ArrayListFactory<>());
    }

    
    @Override
    public OfferTagsData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // For example, an array given in place of the object is skipped whole and yields null, not
        // an exception.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final OfferTagsData instance = new OfferTagsData();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "offerTags":
                    instance.offerTags = this.offerTagListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This check runs after the object has been fully consumed. It fails when "offerTags" is
        // absent, or when the list adapter produced null for it.
        if (instance.offerTags == null) {
            throw new IOException(new StringBuilder().append("offerTags").append(" cannot be null").toString());
        }
        return instance;
    }

    
    @Override
    public void write(JsonWriter out, OfferTagsData o) throws IOException {
        if (o == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("offerTags");
            if (o.offerTags != null) {
                this.offerTagListAdapter.write(out, o.offerTags);
            } else {
                // The object has already been opened and the "offerTags" name written when this
                // throws.
                throw new IOException(new StringBuilder().append("offerTags").append(" cannot be null").toString());
            }
            out.endObject();
        }
    }
}
