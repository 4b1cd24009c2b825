/*
 * Converts productdata.OfferTag objects to and from JSON with the keys "offerTag", "detailTag" and
 * "offerType". The nested "detailTag" value is held as NumericInfo. It is handled by the adapter
 * Gson supplies for the price type token, which is fetched once in the constructor. StagFactory
 * creates this adapter for OfferTag, and "offerTag" is the required field in both directions.
 */
package com.flipkart.rome.datatypes.response.common.product;

import app.cart.model.NumericInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.PriceTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OfferAdapter extends TypeAdapter<productdata.OfferTag> {
    public static final TypeToken<productdata.OfferTag> typeToken = TypeToken.get(productdata.OfferTag.class);
    private final TypeAdapter<NumericInfo> detailTagAdapter;

    public OfferAdapter(Gson context) {
        this.detailTagAdapter = context.getAdapter(PriceTypeAdapter.typeToken);
    }

    @Override
    public productdata.OfferTag read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        productdata.OfferTag tempOffer = new productdata.OfferTag();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "offerTag":
                    tempOffer.offerTag = TypeAdapters.STRING.read(reader);
                    break;

                case "detailTag":
                    // Hands the whole nested value, whatever its JSON shape, to the price adapter.
                    tempOffer.detailTag = detailTagAdapter.read(reader);
                    break;

                case "offerType":
                    tempOffer.offerType = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    // Unknown keys are skipped, so {"offerTag":"x","foo":1} reads as offerTag "x"
                    // with the other fields null.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Checked after endObject, so the object is fully consumed before the IOException.
        if (tempOffer.offerTag == null) {
            throw new IOException("offerTag cannot be null");
        }
        return tempOffer;
    }

    @Override
    public void write(JsonWriter writer, productdata.OfferTag object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("offerTag");
        String offerTag = object.offerTag;
        // Missing detailTag and offerType values fall back to null, but a missing offerTag aborts
        // the write after the opening brace and name are emitted.
        if (offerTag == null) {
            throw new IOException("offerTag cannot be null");
        }
        TypeAdapters.STRING.write(writer, offerTag);


        writer.name("detailTag");
        NumericInfo detailTag = object.detailTag;
        if (detailTag != null) {
            detailTagAdapter.write(writer, detailTag);
        } else {
            writer.nullValue();
        }

        writer.name("offerType");
        String offerType = object.offerType;
        if (offerType != null) {
            TypeAdapters.STRING.write(writer, offerType);
        } else {
            writer.nullValue();
        }
        // Key order is fixed here even though read accepts any order.
        writer.endObject();
    }
}
