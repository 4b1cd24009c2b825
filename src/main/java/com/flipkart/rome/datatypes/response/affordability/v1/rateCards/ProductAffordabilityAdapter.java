/*
 * Converts a Container to and from a JSON object. Its "product" member, held in source, goes
 * through the Gson adapter for ProductAdapters.analytics. Its "rateCard" member, held in details,
 * goes through the Gson adapter for the Document type token. The rate card is required in both
 * directions and its absence raises an IOException, while the product may be null. Non-object
 * input reads as null, and unknown members are skipped.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.rateCards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.catalog.ProductAnalytics;
import app.document.Container;
import app.document.Document;

import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ProductAffordabilityAdapter extends TypeAdapter<Container> {

    // Type token of the handled type; the result is not kept.
    static {
        TypeToken.get(Container.class);
    }

    private final TypeAdapter<ProductAnalytics> productAdapter;
    /**
     * Both nested adapters are fetched from Gson in the constructor, so whichever factory Gson has
     * for Document decides how rate cards are read and written.
     */
    private final TypeAdapter<Document> rateCardAdapter;

    public ProductAffordabilityAdapter(Gson gson) {
        this.productAdapter = gson.getAdapter(ProductAdapters.analytics);
        this.rateCardAdapter = gson.getAdapter(RateCardAdapter.typeToken);
    }

    @Override
    public Container read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Container dto = new Container();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "product":
                    dto.source = productAdapter.read(in);
                    break;
                case "rateCard":
                    dto.details = rateCardAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // Checked only after the whole object is consumed, so a missing rateCard fails with the
        // reader already past the object; "rateCard": null also lands here because the nested read
        // yields null for a JSON null.
        if (dto.details == null) {
            throw new IOException("rateCard cannot be null");
        }
        return dto;
    }

    @Override
    public void write(JsonWriter out, Container dto) throws IOException {
        if (dto == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("product");
        if (dto.source != null) {
            productAdapter.write(out, dto.source);
        } else {
            out.nullValue();
        }
        // The product and the rateCard name are already written when this check runs, so a failure
        // leaves the writer part-way through the object.
        out.name("rateCard");
        if (dto.details == null) {
            throw new IOException("rateCard cannot be null");
        }
        rateCardAdapter.write(out, dto.details);
        out.endObject();
    }
}
