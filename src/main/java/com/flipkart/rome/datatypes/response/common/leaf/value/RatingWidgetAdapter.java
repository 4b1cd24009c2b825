/*
 * Converts RatingWidget objects to and from JSON objects with a fixed set of keys, using Gson's
 * streaming writer and reader. The constructor gets adapters from the Gson instance for the nested
 * product value, the rating-scale items and the wrapped navigation title, and builds the list
 * adapter itself. The remaining fields use Gson's built-in STRING and BOOLEAN adapters or the
 * CommonAdapters helpers. Only type is required. write throws when type is null, and read throws
 * after parsing if type was never set. Every other field may be absent or null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.product.model.ProductAnalyticsWidget;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductItemTypeAdapter;
import app.ui.PositionMessage;
import app.ui.RatingWidget;
import app.ui.TitleText;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class RatingWidgetAdapter extends TypeAdapter<RatingWidget> {

    static {
        // Creates the type token at class load; the result is not kept.
        TypeToken.get(RatingWidget.class);
    }

    /**
     * Adapter for the productMinValue field, fetched through ProductItemTypeAdapter.TYPE_TOKEN.
     */
    private final TypeAdapter<ProductAnalyticsWidget> productMinValueAdapter;

    private final TypeAdapter<PositionMessage> ratingScaleItemAdapter;

    /**
     * List adapter built from ratingScaleItemAdapter, so it depends on that field being assigned
     * first in the constructor.
     */
    private final TypeAdapter<List<PositionMessage>> ratingScaleAdapter;

    private final TypeAdapter<ValueWrapper<TitleText>> writeReviewNavigationAdapter;

    public RatingWidgetAdapter (Gson context) {
        super();
        // Parameterized token for ValueWrapper<TitleText>, used to fetch the adapter for
        // writeReviewNavigation.
        TypeToken wrappedTypeToken = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        this.productMinValueAdapter = context.getAdapter(ProductItemTypeAdapter.TYPE_TOKEN);
        this.ratingScaleItemAdapter = context.getAdapter(PositionMessageAdapter.TYPE_TOKEN);
        this.ratingScaleAdapter = new CommonAdapters.ListAdapter<>(ratingScaleItemAdapter, new CommonAdapters.ArrayListFactory<PositionMessage>());
        this.writeReviewNavigationAdapter = context.getAdapter(wrappedTypeToken);
    }

    @Override
    public void write(JsonWriter out, RatingWidget value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in a fixed order, and each optional key is written with JSON null when
        // its value is null; a JsonWriter with serializeNulls off leaves those keys out instead.
        out.beginObject();
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("productMinValue");
        if (value.productMinValue != null) {
            productMinValueAdapter.write(out, value.productMinValue);
        } else {
            out.nullValue();
        }
        out.name("rnrTitle");
        if (value.rnrTitle != null) {
            TypeAdapters.STRING.write(out, value.rnrTitle);
        } else {
            out.nullValue();
        }
        out.name("design");
        if (value.design != null) {
            TypeAdapters.STRING.write(out, value.design);
        } else {
            out.nullValue();
        }
        out.name("enableAddReview");
        // enableAddReview is nullable and goes through Gson's boolean adapter, unlike
        // defaultRating, which is written straight with out.value.
        if (value.enableAddReview != null) {
            TypeAdapters.BOOLEAN.write(out, value.enableAddReview);
        } else {
            out.nullValue();
        }
        out.name("currentScale");
        if (value.currentScale != null) {
            // currentScale uses CommonAdapters.IntegerAdapter in both directions.
            CommonAdapters.IntegerAdapter.write(out, value.currentScale);
        } else {
            out.nullValue();
        }
        out.name("pageType");
        if (value.pageType != null) {
            TypeAdapters.STRING.write(out, value.pageType);
        } else {
            out.nullValue();
        }
        out.name("ratingType");
        if (value.ratingType != null) {
            TypeAdapters.STRING.write(out, value.ratingType);
        } else {
            out.nullValue();
        }
        out.name("productDeliveredOnMessage");
        if (value.productDeliveredOnMessage != null) {
            TypeAdapters.STRING.write(out, value.productDeliveredOnMessage);
        } else {
            out.nullValue();
        }
        out.name("ratingScale");
        if (value.ratingScale != null) {
            ratingScaleAdapter.write(out, value.ratingScale);
        } else {
            out.nullValue();
        }
        // defaultRating is written without a null check.
        out.name("defaultRating");
        out.value(value.defaultRating);
        out.name("writeReviewNavigation");
        if (value.writeReviewNavigation != null) {
            writeReviewNavigationAdapter.write(out, value.writeReviewNavigation);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public RatingWidget read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object is skipped and read as null, so one bad
        // widget does not fail the parse around it.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        RatingWidget retVal = new RatingWidget();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    retVal.type = TypeAdapters.STRING.read(in);
                    break;
                case "productMinValue":
                    retVal.productMinValue = productMinValueAdapter.read(in);
                    break;
                case "rnrTitle":
                    retVal.rnrTitle = TypeAdapters.STRING.read(in);
                    break;
                case "design":
                    retVal.design = TypeAdapters.STRING.read(in);
                    break;
                case "enableAddReview":
                    // Gson's boolean adapter returns null for JSON null and also accepts a string,
                    // which it parses with Boolean.parseBoolean.
                    retVal.enableAddReview = TypeAdapters.BOOLEAN.read(in);
                    break;
                case "currentScale":
                    retVal.currentScale = CommonAdapters.IntegerAdapter.read(in);
                    break;
                case "pageType":
                    retVal.pageType = TypeAdapters.STRING.read(in);
                    break;
                case "ratingType":
                    retVal.ratingType = TypeAdapters.STRING.read(in);
                    break;
                case "productDeliveredOnMessage":
                    retVal.productDeliveredOnMessage = TypeAdapters.STRING.read(in);
                    break;
                case "ratingScale":
                    retVal.ratingScale = ratingScaleAdapter.read(in);
                    break;
                case "defaultRating":
                    // The new RatingWidget's current defaultRating is passed as the second
                    // argument, next to the reader.
                    retVal.defaultRating = CommonAdapters.NumberAdapter2.read(in, retVal.defaultRating);
                    break;
                case "writeReviewNavigation":
                    retVal.writeReviewNavigation = writeReviewNavigationAdapter.read(in);
                    break;
                // Unknown keys are skipped; if a key appears twice, the later value replaces the
                // earlier one.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Only type is validated, and only after the whole object is read; {"design":"x"} is
        // consumed in full and then fails here.
        if (retVal.type == null) {
            throw new IOException("type cannot be null");
        }
        return retVal;
    }
}
