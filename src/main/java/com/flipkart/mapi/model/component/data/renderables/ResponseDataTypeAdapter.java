/*
 * Serialises ResponseData, whose two fields are generic WidgetData payloads with different element
 * types. The constructor builds a parameterised type token for each field and asks Gson for the
 * matching adapter. That way each field is parsed with its element type known rather than as a raw
 * WidgetData. read fills the fields from keys in any order and skips the rest. write emits
 * productSummaryResponseData and then reviewResponseData, writing null where a field is absent.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ResponseDataTypeAdapter extends TypeAdapter<ResponseData> {
    /**
     * Typed for WidgetData of ProductCardData2 and filled with the adapter Gson returns for the
     * matching parameterised token.
     */
    private final TypeAdapter<WidgetData<ProductCardData2>> productSummaryResponseDataAdapter;
    private final TypeAdapter<WidgetData<ProductReview>> reviewResponseDataAdapter;

    static {
        // The token is created but not kept.
        TypeToken.get(ResponseData.class);
    }

    public ResponseDataTypeAdapter(Gson context) {
        // getParameterized yields a token for WidgetData<ProductCardData2>; a plain
        // WidgetData.class token would lose the element type through erasure.
        TypeToken productSummaryToken = TypeToken.getParameterized(WidgetData.class, ProductCardData2.class);
        TypeToken reviewToken = TypeToken.getParameterized(WidgetData.class, ProductReview.class);
        // Both lookups happen during construction, so Gson must already be able to provide
        // adapters for these types; Gson caches adapters per token.
        productSummaryResponseDataAdapter = context.getAdapter(productSummaryToken);
        reviewResponseDataAdapter = context.getAdapter(reviewToken);
    }

    @Override
    public ResponseData read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        // A value that is neither null nor an object, for example a JSON array, is skipped and
        // read as a null ResponseData.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ResponseData result = new ResponseData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "reviewResponseData":
                    // A repeated key replaces the earlier payload, since each match assigns the
                    // field again.
                    result.reviewResponseData = reviewResponseDataAdapter.read(reader);
                    break;
                case "productSummaryResponseData":
                    result.productSummaryResponseData = productSummaryResponseDataAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ResponseData instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("productSummaryResponseData");
        WidgetData<ProductCardData2> productSummaryResponseData = instance.productSummaryResponseData;
        if (productSummaryResponseData != null) {
            productSummaryResponseDataAdapter.write(writer, productSummaryResponseData);
        } else {
            writer.nullValue();
        }
        writer.name("reviewResponseData");
        WidgetData<ProductReview> reviewResponseData = instance.reviewResponseData;
        if (reviewResponseData != null) {
            reviewResponseDataAdapter.write(writer, reviewResponseData);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
