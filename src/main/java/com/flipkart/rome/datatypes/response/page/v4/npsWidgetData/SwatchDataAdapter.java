/*
 * Converts ActionWidget objects to and from a JSON object with the keys swatchComponent,
 * ratingsAndReviews, sizeChartData, singleAttributeSwatch and callouts. The constructor gets four
 * wrapped-value delegates from the given Gson and builds a list adapter on the callout delegate.
 * Read and write then send each key through its delegate. Three keys fill differently named
 * fields: sizeChartData fills primaryAction, singleAttributeSwatch fills secondaryAction and
 * callouts fills options. Input keys may come in any order, while output always contains all five
 * keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;


import adapters.CommonAdapters;
import app.cart.model.WidgetData2;
import app.model.screen.ActionWidget;
import app.product.model.ProductLinkData;
import app.product.model.ProductPageData;
import app.product.model.ProductRatingData;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SwatchDataAdapter extends TypeAdapter<ActionWidget> {
    /**
     * Used for both swatchComponent and secondaryAction, which share the type
     * ValueWrapper<ProductPageData>.
     */
    private final TypeAdapter<ValueWrapper<ProductPageData>> swatchComponentAdapter;
    private final TypeAdapter<ValueWrapper<ProductRatingData>> ratingsAndReviewsAdapter;
    private final TypeAdapter<ValueWrapper<ProductLinkData>> sizeChartDataAdapter;
    private final TypeAdapter<ValueWrapper<WidgetData2>> calloutAdapter;
    /**
     * Built here rather than fetched from Gson. It wraps calloutAdapter, so the constructor must
     * assign calloutAdapter first.
     */
    private final TypeAdapter<List<ValueWrapper<WidgetData2>>> calloutListAdapter;

    static {
        TypeToken.get(ActionWidget.class);
    }

    public SwatchDataAdapter(Gson gson) {
        // The casts are unchecked because getParameterized returns TypeToken<?>; each one only
        // restates the type arguments passed to it.
        final TypeToken<ValueWrapper<ProductPageData>> swatchComponentTT = (TypeToken<ValueWrapper<ProductPageData>>) TypeToken.getParameterized(ValueWrapper.class, ProductPageData.class);
        final TypeToken<ValueWrapper<ProductRatingData>> ratingsAndReviewsTT = (TypeToken<ValueWrapper<ProductRatingData>>) TypeToken.getParameterized(ValueWrapper.class, ProductRatingData.class);
        final TypeToken<ValueWrapper<ProductLinkData>> sizeChartDataTT = (TypeToken<ValueWrapper<ProductLinkData>>) TypeToken.getParameterized(ValueWrapper.class, ProductLinkData.class);
        final TypeToken<ValueWrapper<WidgetData2>> calloutTT = (TypeToken<ValueWrapper<WidgetData2>>) TypeToken.getParameterized(ValueWrapper.class, WidgetData2.class);

        swatchComponentAdapter = gson.getAdapter(swatchComponentTT);
        ratingsAndReviewsAdapter = gson.getAdapter(ratingsAndReviewsTT);
        sizeChartDataAdapter = gson.getAdapter(sizeChartDataTT);
        calloutAdapter = gson.getAdapter(calloutTT);
        calloutListAdapter = new CommonAdapters.ListAdapter<>(calloutAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ActionWidget read(JsonReader reader) throws IOException {
        // A JSON null gives null. Any non-object value, such as an array or string, is skipped
        // whole and also yields null, which keeps the reader aligned.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        // The local is named image but holds the ActionWidget being filled. Keys missing from the
        // input leave its fields as a new instance has them, and a repeated key overwrites the
        // earlier value.
        ActionWidget image = new ActionWidget();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "swatchComponent":
                    image.swatchComponent = swatchComponentAdapter.read(reader);
                    break;
                case "ratingsAndReviews":
                    image.ratingsAndReviews = ratingsAndReviewsAdapter.read(reader);
                    break;
                case "sizeChartData":
                    image.primaryAction = sizeChartDataAdapter.read(reader);
                    break;
                case "singleAttributeSwatch":
                    image.secondaryAction = swatchComponentAdapter.read(reader);
                    break;
                case "callouts":
                    image.options = calloutListAdapter.read(reader);
                    break;
                // Unknown keys are skipped together with any nested value.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return image;
    }

    @Override
    public void write(JsonWriter writer, ActionWidget actionWidget) throws IOException {
        if (actionWidget == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Each key is written even when its field is null, so a widget with only options set still
        // emits four null entries before callouts.
        writer.name("swatchComponent");
        if (actionWidget.swatchComponent != null) {
            swatchComponentAdapter.write(writer, actionWidget.swatchComponent);
        } else {
            writer.nullValue();
        }

        writer.name("ratingsAndReviews");
        if (actionWidget.ratingsAndReviews != null) {
            ratingsAndReviewsAdapter.write(writer, actionWidget.ratingsAndReviews);
        } else {
            writer.nullValue();
        }

        writer.name("sizeChartData");
        if (actionWidget.primaryAction != null) {
            sizeChartDataAdapter.write(writer, actionWidget.primaryAction);
        } else {
            writer.nullValue();
        }

        writer.name("singleAttributeSwatch");
        if (actionWidget.secondaryAction != null) {
            swatchComponentAdapter.write(writer, actionWidget.secondaryAction);
        } else {
            writer.nullValue();
        }

        writer.name("callouts");
        if (actionWidget.options != null) {
            calloutListAdapter.write(writer, actionWidget.options);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
