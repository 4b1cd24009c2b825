/*
 * Serializes ProductSummaryReviewResponse as a two-key JSON object. The response pairs a
 * WidgetData of ProductSummary with a WidgetData of Review. The constructor fetches one adapter
 * for each parameterized WidgetData from Gson, and read and write hand each field to its adapter.
 * Neither key is required: a missing key leaves the field as the new object set it, a null field
 * is written as JSON null, and unknown keys are skipped.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import app.catalog.ProductSummary;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductSummaryAndReviewTypeAdapter extends TypeAdapter<ProductSummaryReviewResponse> {
    static {
        TypeToken.get(ProductSummaryReviewResponse.class);
    }
    /**
     * Handles the productSummaryResponseData key in both directions; reviewAdapter below handles
     * reviewResponseData.
     */
    private final TypeAdapter<WidgetData<ProductSummary>> summaryAdapter;

    private final TypeAdapter<WidgetData<Review>> reviewAdapter;
    public ProductSummaryAndReviewTypeAdapter(Gson gson) {
        // Parameterized tokens keep the type argument. Gson then resolves adapters for
        // WidgetData<ProductSummary> and WidgetData<Review> rather than for raw WidgetData.
        TypeToken summaryType = TypeToken.getParameterized(WidgetData.class, ProductSummary.class);
        TypeToken reviewType = TypeToken.getParameterized(WidgetData.class, Review.class);
        // Both lookups happen once per adapter instance, and the results are reused for every
        // response read or written.
        summaryAdapter = gson.getAdapter(summaryType);
        reviewAdapter = gson.getAdapter(reviewType);
    }

    @Override
    public void write(JsonWriter out, ProductSummaryReviewResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("productSummaryResponseData");
        WidgetData<ProductSummary> productSummaryResponseData = value.productSummaryResponseData;
        if(productSummaryResponseData != null) {
            // The nested adapter writes the entire WidgetData value under the key that was just
            // named.
            summaryAdapter.write(out, productSummaryResponseData);
        } else {
            out.nullValue();
        }
        out.name("reviewResponseData");
        WidgetData<Review> reviewResponseData = value.reviewResponseData;
        if(reviewResponseData != null) {
            reviewAdapter.write(out, reviewResponseData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductSummaryReviewResponse read(JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and returns null, which is the same result as a JSON null,
        // so callers cannot tell the two apart from the return value.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductSummaryReviewResponse retVal = new ProductSummaryReviewResponse();
        // Keys may come in any order. Each known key's adapter consumes its whole nested value
        // before the next name is read.
        while(in.hasNext()) {
            String name = in.nextName();
            switch (name){
                case "productSummaryResponseData":
                    retVal.productSummaryResponseData = summaryAdapter.read(in);
                    break;
                case "reviewResponseData":
                    retVal.reviewResponseData = reviewAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // No field is checked after the loop, so an empty object {} reads as a response with both
        // fields left at their constructed values.
        return retVal;
    }
}
