/*
 * Converts an ActionBase to and from a two-key JSON object with Gson, mapping "swatchComponent" to
 * primary and "ratingsAndReviews" to secondary, each through a delegate adapter resolved once in
 * the constructor.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.screen.ActionBase;
import app.product.model.ProductPageData;
import app.product.model.ProductRatingData;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class SwatchComponentTypeAdapter extends TypeAdapter<ActionBase> {
    private final TypeAdapter<ValueWrapper<ProductPageData>> swatchComponentAdapter;
    private final TypeAdapter<ValueWrapper<ProductRatingData>> ratingsAndReviewsAdapter;

    // The type token is resolved when the class loads; its value is not kept.
    static {
        TypeToken.get(ActionBase.class);
    }

    /**
     * Parameterized tokens make Gson supply adapters for ValueWrapper<ProductPageData> and
     * ValueWrapper<ProductRatingData> rather than the raw wrapper type.
     */
    public SwatchComponentTypeAdapter(Gson context) {
        com.google.gson.reflect.TypeToken swatchComponentTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductPageData.class);
        com.google.gson.reflect.TypeToken ratingsAndReviewsTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ProductRatingData.class);
        this.swatchComponentAdapter = context.getAdapter(swatchComponentTypeToken);
        this.ratingsAndReviewsAdapter = context.getAdapter(ratingsAndReviewsTypeToken);
    }

    /**
     * JSON null yields null, and any other non-object value is skipped and yields null; unknown
     * keys are skipped, and absent keys leave the field at its value from a new ActionBase.
     */
    @Override
    public ActionBase read(JsonReader reader) throws IOException {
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
        ActionBase productVariantData = new ActionBase();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "swatchComponent": {
                    productVariantData.primary = this.swatchComponentAdapter.read(reader);
                    break;
                }
                case "ratingsAndReviews": {
                    productVariantData.secondary = this.ratingsAndReviewsAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        return productVariantData;
    }

    /**
     * Always writes both keys, with an explicit null for a missing field, so a written object
     * reads back into the same two fields.
     */
    @Override
    public void write(JsonWriter writer, ActionBase model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("swatchComponent");
        ValueWrapper<ProductPageData> swatchComponent = model.primary;
        if (swatchComponent != null) {
            this.swatchComponentAdapter.write(writer, swatchComponent);
        } else {
            writer.nullValue();
        }
        writer.name("ratingsAndReviews");
        ValueWrapper<ProductRatingData> ratingsAndReviews = model.secondary;
        if (ratingsAndReviews != null) {
            this.ratingsAndReviewsAdapter.write(writer, ratingsAndReviews);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
