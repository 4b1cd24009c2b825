/*
 * Maps NpsSwatchWidget to and from a JSON object with five keys. The constructor fetches a Gson
 * adapter once for each field, a ValueWrapper of the field's type, and each key's value goes to
 * that adapter. "callouts" goes through a list adapter wrapped around the
 * ValueWrapper<ContentWidget> element adapter. read tolerates missing, repeated and unknown keys,
 * and returns null for a JSON null or any non-object value, skipping the latter. write emits every
 * key in a fixed order, writing null for unset fields, so its output always has all five keys and
 * no field is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import app.catalog.RatingBlock;
import screen.NpsSwatchWidget;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.widget5.ContentWidget;
import wrapper.ValueWrapper;
import adapters.CommonAdapters;

import java.io.IOException;
import java.util.List;

/**
 * swatchComponent and singleAttributeSwatch both hold ValueWrapper<ProductPageData>, so they share
 * swatchComponentAdapter. Giving one of them a different type needs its own adapter.
 */
public final class NpsSwatchWidgetTypeAdapter extends TypeAdapter<NpsSwatchWidget> {
    private final TypeAdapter<ValueWrapper<ProductPageData>> swatchComponentAdapter;
    private final TypeAdapter<ValueWrapper<RatingBlock>> ratingsAndReviewsAdapter;
    private final TypeAdapter<ValueWrapper<PaymentOption>> sizeChartDataAdapter;
    private final TypeAdapter<ValueWrapper<ContentWidget>> calloutItemAdapter;
    /**
     * Wraps calloutItemAdapter: each array element of "callouts" is read and written by it, and
     * the list itself comes from ArrayListFactory.
     */
    private final TypeAdapter<List<ValueWrapper<ContentWidget>>> calloutsListAdapter;

    static {
        TypeToken.get(NpsSwatchWidget.class);
    }

    public NpsSwatchWidgetTypeAdapter(Gson gson) {
        TypeToken swatchComponentToken = TypeToken.getParameterized(ValueWrapper.class, ProductPageData.class);
        TypeToken ratingsAndReviewsToken = TypeToken.getParameterized(ValueWrapper.class, RatingBlock.class);
        TypeToken sizeChartDataToken = TypeToken.getParameterized(ValueWrapper.class, PaymentOption.class);
        TypeToken calloutItem = TypeToken.getParameterized(ValueWrapper.class, ContentWidget.class);

        this.swatchComponentAdapter = gson.getAdapter(swatchComponentToken);
        this.ratingsAndReviewsAdapter = gson.getAdapter(ratingsAndReviewsToken);
        this.sizeChartDataAdapter = gson.getAdapter(sizeChartDataToken);
        this.calloutItemAdapter = gson.getAdapter(calloutItem);
        this.calloutsListAdapter = new CommonAdapters.ListAdapter<>(this.calloutItemAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public NpsSwatchWidget read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A value of the wrong kind, such as a string or array where the widget object belongs, is
        // consumed whole by skipValue. This keeps the reader positioned for the enclosing
        // structure, and the caller gets null rather than an exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        NpsSwatchWidget npsSwatchWidget = new NpsSwatchWidget();
        // Fields are set in the order their keys appear. A repeated key overwrites the earlier
        // value, and a key never seen leaves the field as a new NpsSwatchWidget has it.
        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "swatchComponent":
                    npsSwatchWidget.swatchComponent = this.swatchComponentAdapter.read(in);
                    break;
                case "ratingsAndReviews":
                    npsSwatchWidget.ratingsAndReviews = this.ratingsAndReviewsAdapter.read(in);
                    break;
                case "sizeChartData":
                    npsSwatchWidget.sizeChartData = this.sizeChartDataAdapter.read(in);
                    break;
                case "singleAttributeSwatch":
                    npsSwatchWidget.singleAttributeSwatch = this.swatchComponentAdapter.read(in);
                    break;
                case "callouts":
                    npsSwatchWidget.callouts = this.calloutsListAdapter.read(in);
                    break;
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra fields in the input don't break parsing.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return npsSwatchWidget;
    }

    @Override
    public void write(JsonWriter out, NpsSwatchWidget npsSwatchWidget) throws IOException {
        if (null == npsSwatchWidget) {
            out.nullValue();
            return;
        }

        out.beginObject();
        // JsonWriter requires a name before every value inside an object, so each key is named
        // before its value. The null branches keep the key present with a JSON null.
        out.name("swatchComponent");

        if (null != npsSwatchWidget.swatchComponent) {
            this.swatchComponentAdapter.write(out, (npsSwatchWidget).swatchComponent);
        } else {
            out.nullValue();
        }

        out.name("ratingsAndReviews");

        if (null != npsSwatchWidget.ratingsAndReviews) {
            this.ratingsAndReviewsAdapter.write(out, (npsSwatchWidget).ratingsAndReviews);
        } else {
            out.nullValue();
        }

        out.name("sizeChartData");

        if (null != npsSwatchWidget.sizeChartData) {
            this.sizeChartDataAdapter.write(out, npsSwatchWidget.sizeChartData);
        } else {
            out.nullValue();
        }

        out.name("singleAttributeSwatch");

        if (null != npsSwatchWidget.singleAttributeSwatch) {
            this.swatchComponentAdapter.write(out, (npsSwatchWidget).singleAttributeSwatch);
        } else {
            out.nullValue();
        }

        out.name("callouts");

        if (null != npsSwatchWidget.callouts) {
            this.calloutsListAdapter.write(out, (npsSwatchWidget).callouts);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
