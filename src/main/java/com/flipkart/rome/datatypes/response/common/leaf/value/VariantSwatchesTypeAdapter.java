/*
 * Converts VariantSwatches objects to and from JSON, with each field handled by a nested adapter
 * for a ValueWrapper of some payload type, or for a list of those. The constructor builds
 * parameterized type tokens, fetches the matching adapters from Gson, and wraps the callout
 * adapter in a list adapter for the callouts array. read accepts keys in any order, skips unknown
 * keys and has no required fields, so an empty object yields an instance with every field null.
 * write emits six keys in a fixed order and writes null for each absent field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import model.MoreVariantsButton;
import model.VariantSwatches;
import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import app.catalog.RatingBlock;
import app.widget5.ContentWidget;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * {@link TypeAdapter} for a {@link VariantSwatches}
 */
public final class VariantSwatchesTypeAdapter extends TypeAdapter<VariantSwatches> {

    /**
     * Shared token, so callers can ask Gson for the VariantSwatches adapter without building a new
     * token.
     */
    public static final TypeToken<VariantSwatches> typeToken = TypeToken.get(VariantSwatches.class);

    /**
     * Used for both swatch and singleAttributeSwatch, because the two fields hold the same wrapped
     * payload type.
     */
    private final TypeAdapter<ValueWrapper<ProductPageData>> swatchAdapter;
    private final TypeAdapter<ValueWrapper<RatingBlock>> ratingsAndReviewsAdapter;
    private final TypeAdapter<ValueWrapper<PaymentOption>> sizeChartAdapter;
    private final TypeAdapter<ValueWrapper<ContentWidget>> calloutAdapter;
    /**
     * Built around calloutAdapter rather than fetched from Gson, so list elements go through the
     * same adapter as a single callout.
     */
    private final TypeAdapter<List<ValueWrapper<ContentWidget>>> calloutsAdapter;
    private final TypeAdapter<ValueWrapper<MoreVariantsButton>> moreVariantsButtonAdapter;

    public VariantSwatchesTypeAdapter(Gson gson) {
        // getParameterized keeps the generic argument, so Gson resolves an adapter for
        // ValueWrapper of this specific payload rather than for the raw ValueWrapper.
        final TypeToken swatchTypeToken
                = TypeToken.getParameterized(ValueWrapper.class, ProductPageData.class);
        final TypeToken ratingsAndReviewsTypeToken
                = TypeToken.getParameterized(ValueWrapper.class, RatingBlock.class);
        final TypeToken sizeChartTypeToken
                = TypeToken.getParameterized(ValueWrapper.class, PaymentOption.class);
        final TypeToken calloutTypeToken
                = TypeToken.getParameterized(ValueWrapper.class, ContentWidget.class);
        final TypeToken moreVariantsButtonTypeToken
                = TypeToken.getParameterized(ValueWrapper.class, MoreVariantsButton.class);
        swatchAdapter = gson.getAdapter(swatchTypeToken);
        ratingsAndReviewsAdapter = gson.getAdapter(ratingsAndReviewsTypeToken);
        sizeChartAdapter = gson.getAdapter(sizeChartTypeToken);
        calloutAdapter = gson.getAdapter(calloutTypeToken);
        // This must come after calloutAdapter is assigned, because the list adapter is constructed
        // around it.
        calloutsAdapter = new GsonAdapters.CollectionAdapter<>(calloutAdapter,
                new GsonAdapters.ListFactory<ValueWrapper<ContentWidget>>());
        moreVariantsButtonAdapter = gson.getAdapter(moreVariantsButtonTypeToken);
    }


    @Override
    public VariantSwatches read(JsonReader in) throws IOException {
        // The entry contract matches the other adapters here: a JSON null maps to null, and any
        // other non-object token is skipped and maps to null.
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        VariantSwatches typedObj = new VariantSwatches();
        while (in.hasNext()) {
            String nextName = in.nextName();
            switch (nextName) {
                case "ratingsAndReviews":
                    typedObj.ratingsAndReviews = ratingsAndReviewsAdapter.read(in);
                    break;
                case "sizeChartData":
                    typedObj.sizeChartData = sizeChartAdapter.read(in);
                    break;
                // The JSON key swatchComponent fills the swatch field, and write uses the same
                // key, so the value survives a round trip.
                case "swatchComponent":
                    typedObj.swatch = swatchAdapter.read(in);
                    break;
                case "singleAttributeSwatch":
                    typedObj.singleAttributeSwatch = swatchAdapter.read(in);
                    break;
                case "callouts":
                    // The whole callouts array goes to the list adapter that the constructor built
                    // around calloutAdapter.
                    typedObj.callouts = calloutsAdapter.read(in);
                    break;
                case "moreVariantsButton":
                    typedObj.moreVariantsButton = moreVariantsButtonAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // No field is validated, so a partly filled or empty object is returned as it is.
        return typedObj;
    }

    @Override
    public void write(JsonWriter out, VariantSwatches value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Keys are written in a different order from the read switch, which does no harm because
        // read matches keys by name.
        out.name("swatchComponent");
        final ValueWrapper<ProductPageData> swatch = value.swatch;
        if (swatch != null) {
            swatchAdapter.write(out, swatch);
        } else {
            out.nullValue();
        }
        out.name("ratingsAndReviews");
        final ValueWrapper<RatingBlock> ratingsAndReviews = value.ratingsAndReviews;
        if (ratingsAndReviews != null) {
            ratingsAndReviewsAdapter.write(out, ratingsAndReviews);
        } else {
            out.nullValue();
        }
        out.name("sizeChartData");
        final ValueWrapper<PaymentOption> sizeChartData = value.sizeChartData;
        if (sizeChartData != null) {
            sizeChartAdapter.write(out, sizeChartData);
        } else {
            out.nullValue();
        }
        out.name("singleAttributeSwatch");
        final ValueWrapper<ProductPageData> singleAttributeSwatch = value.singleAttributeSwatch;
        if (singleAttributeSwatch != null) {
            swatchAdapter.write(out, singleAttributeSwatch);
        } else {
            out.nullValue();
        }
        out.name("callouts");
        final List<ValueWrapper<ContentWidget>> callouts = value.callouts;
        if (callouts != null) {
            // A null list is written as JSON null, while an empty list is still passed to the list
            // adapter.
            calloutsAdapter.write(out, callouts);
        } else {
            out.nullValue();
        }
        out.name("moreVariantsButton");
        final ValueWrapper<MoreVariantsButton> moreVariantsButton = value.moreVariantsButton;
        if (moreVariantsButton != null) {
            moreVariantsButtonAdapter.write(out, moreVariantsButton);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
