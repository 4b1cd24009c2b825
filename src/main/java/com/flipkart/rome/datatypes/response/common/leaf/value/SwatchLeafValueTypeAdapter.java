/*
 * Converts SwatchVariantButtonData to and from JSON for Gson. Each of its six fields is a wrapped
 * value or a list of wrapped callouts. The constructor builds a parameterized ValueWrapper token
 * for each payload class and fetches the matching adapters once from the Gson instance. It then
 * wraps the callout adapter in a local list adapter. swatchComponent and singleAttributeSwatch
 * share one adapter because they have the same wrapped type. No field is required, so read returns
 * an object even for {}, and write always emits all six keys, using JSON null for absent ones.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import app.cart.model.WidgetData2;
import wrapper.ValueWrapper;
import app.product.model.ProductLinkData;
import app.product.model.ProductPageData;
import app.product.model.ProductRatingData;
import app.ui.EnabledRecord;
import app.ui.SwatchVariantButtonData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SwatchLeafValueTypeAdapter extends TypeAdapter<SwatchVariantButtonData> {


    /**
     * Serves both swatchComponent and singleAttributeSwatch, which share the
     * ValueWrapper<ProductPageData> type.
     */
    private final TypeAdapter<ValueWrapper<ProductPageData>> swatchComponentAdapter;
    private final TypeAdapter<ValueWrapper<ProductRatingData>> ratingsAndReviewsAdapter;
    private final TypeAdapter<ValueWrapper<ProductLinkData>> sizeChartDataAdapter;
    /**
     * Used only to build calloutsAdapter. No single callout is read or written directly.
     */
    private final TypeAdapter<ValueWrapper<WidgetData2>> calloutAdapter;
    private final TypeAdapter<List<ValueWrapper<WidgetData2>>> calloutsAdapter;
    private final TypeAdapter<ValueWrapper<EnabledRecord>> moreVariantsButtonAdapter;

    /**
     * Public, so other code can request this type's adapter from a Gson instance by this token.
     */
    public static final TypeToken<SwatchVariantButtonData> typeToken = TypeToken.get(SwatchVariantButtonData.class);

    public SwatchLeafValueTypeAdapter(Gson context) {
        // getParameterized yields raw TypeTokens, so each assignment below compiles without
        // checking that the token's class arguments match the field's declared generic type.
        // Changing either side needs the other changed by hand.
        TypeToken productPageDataType = TypeToken.getParameterized(ValueWrapper.class, ProductPageData.class);
        TypeToken productRatingDataType = TypeToken.getParameterized(ValueWrapper.class, ProductRatingData.class);
        TypeToken productLinkDataType = TypeToken.getParameterized(ValueWrapper.class, ProductLinkData.class);
        TypeToken widgetDataType2 = TypeToken.getParameterized(ValueWrapper.class, WidgetData2.class);
        TypeToken enabledRecordType = TypeToken.getParameterized(ValueWrapper.class, EnabledRecord.class);

        swatchComponentAdapter  = context.getAdapter(productPageDataType);
        ratingsAndReviewsAdapter = context.getAdapter(productRatingDataType);
        sizeChartDataAdapter = context.getAdapter(productLinkDataType);
        calloutAdapter = context.getAdapter(widgetDataType2);
        // calloutAdapter must be assigned before this line. Because the field is final, the
        // compiler enforces that order.
        calloutsAdapter = new ListAdapter<>(calloutAdapter, new ArrayListFactory<>());
        moreVariantsButtonAdapter  = context.getAdapter(enabledRecordType);
    }

    @Override
    public SwatchVariantButtonData read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and returns null. Any other non-object token is skipped whole
        // and returns null.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        SwatchVariantButtonData value = new SwatchVariantButtonData();
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            // A case's continue restarts the loop, so only unmatched keys reach skipValue.
            // Repeated keys keep their last value.
            switch (name){
                case "swatchComponent": {
                   value.swatchComponent  = swatchComponentAdapter.read(jsonReader);
                    continue;
                }
                case "ratingsAndReviews": {
                    value.ratingsAndReviews  = ratingsAndReviewsAdapter.read(jsonReader);
                    continue;
                }
                case "singleAttributeSwatch": {
                    // This key uses the same adapter as swatchComponent, so both accept the same
                    // JSON shape.
                    value.singleAttributeSwatch  = swatchComponentAdapter.read(jsonReader);
                    continue;
                }
                case "sizeChartData": {
                    value.sizeChartData  = sizeChartDataAdapter.read(jsonReader);
                    continue;
                }
                case "moreVariantsButton": {
                    value.moreVariantsButton  = moreVariantsButtonAdapter.read(jsonReader);
                    continue;
                }
                case "callouts": {
                    value.callouts  = calloutsAdapter.read(jsonReader);
                    continue;
                }
            }
            jsonReader.skipValue();
        }

        jsonReader.endObject();


        // No field is validated, so {} or an object with only unknown keys returns a
        // SwatchVariantButtonData with nothing set by this method.
        return value;
    }

    @Override
    public void write(JsonWriter jsonWriter, SwatchVariantButtonData value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        // The write order differs from the read order, which does not matter to read because it
        // matches keys by name.
        jsonWriter.beginObject();
        jsonWriter.name("swatchComponent");
        if (value.swatchComponent != null) {
            swatchComponentAdapter.write(jsonWriter, value.swatchComponent);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("ratingsAndReviews");
        if (value.ratingsAndReviews != null) {
            ratingsAndReviewsAdapter.write(jsonWriter, value.ratingsAndReviews);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("sizeChartData");
        if (value.sizeChartData != null) {
            sizeChartDataAdapter.write(jsonWriter, value.sizeChartData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("singleAttributeSwatch");
        if (value.singleAttributeSwatch!= null) {
            swatchComponentAdapter.write(jsonWriter, value.singleAttributeSwatch);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("callouts");
        if (value.callouts != null) {
            calloutsAdapter.write(jsonWriter, value.callouts);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("moreVariantsButton");
        if (value.moreVariantsButton != null) {
            moreVariantsButtonAdapter.write(jsonWriter, value.moreVariantsButton);
        } else {
            jsonWriter.nullValue();
        }
              jsonWriter.endObject();
    }
}
