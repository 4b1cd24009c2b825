/*
 * Converts CheckoutRequest to and from JSON by hand, field by field, instead of by reflection. The
 * constructor asks the given Gson for the adapters of the nested object types once, and read and
 * write then share them. read walks the keys of one JSON object and sends each known key to its
 * adapter, skipping the rest. write always emits every key in one fixed order, writing JSON null
 * for absent object and string fields.
 */
package com.flipkart.shopsy.network.request.checkout.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.models.TrackingDataV2Shopsy;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.ProductPricingSummary;
import com.flipkart.shopsy.analytics.AddCartLocation;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import checkout.CheckoutRequest;
import adapters.CommonAdapters;

public final class CheckoutRequestTypeAdapter extends TypeAdapter<CheckoutRequest> {
    public static final TypeToken<CheckoutRequest> TYPE_TOKEN = TypeToken.get(CheckoutRequest.class);

    /**
     * Delegate adapters come from the Gson passed in, so nested types use whatever adapters that
     * Gson has registered for them.
     */
    private final TypeAdapter<TrackingDataV2Shopsy> trackingDataAdapter;
    private final TypeAdapter<RatingValue> ratingAdapter;
    private final TypeAdapter<ProductPricingSummary> pricingAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<AddCartLocation> addCartLocationAdapter;

    public CheckoutRequestTypeAdapter(Gson gson) {
        TypeToken<TrackingDataV2Shopsy> trackingDataType = TypeToken.get(TrackingDataV2Shopsy.class);
        TypeToken<RatingValue> ratingType = TypeToken.get(RatingValue.class);
        TypeToken<ProductPricingSummary> pricingType = TypeToken.get(ProductPricingSummary.class);
        TypeToken<AnalyticsData> analyticsDataType = TypeToken.get(AnalyticsData.class);
        TypeToken<AddCartLocation> addCartLocationType = TypeToken.get(AddCartLocation.class);

        // Resolved once here rather than on every read or write call.
        trackingDataAdapter = gson.getAdapter(trackingDataType);
        ratingAdapter = gson.getAdapter(ratingType);
        pricingAdapter = gson.getAdapter(pricingType);
        analyticsDataAdapter = gson.getAdapter(analyticsDataType);
        addCartLocationAdapter = gson.getAdapter(addCartLocationType);
    }

    @Override
    public CheckoutRequest read(JsonReader in) throws IOException {
        // peek only looks at the next token without consuming it, so the checks below can choose
        // how to consume it.
        JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Arrays, strings, numbers and booleans are consumed whole and give null, so a value of
        // the wrong shape does not throw here.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        // Keys missing from the JSON leave the field at whatever CheckoutRequest's constructor
        // set.
        CheckoutRequest result = new CheckoutRequest();

        while (in.hasNext()) {
            String name = in.nextName();

            // A key that appears twice is read twice, and the later value replaces the earlier
            // one.
            switch (name) {
                case "trackingDataV2":
                    result.trackingDataV2 = trackingDataAdapter.read(in);
                    break;
                case "parentProductId":
                    result.parentProductId = TypeAdapters.STRING.read(in);
                    break;
                case "parentListingId":
                    result.parentListingId = TypeAdapters.STRING.read(in);
                    break;
                case "fetchId":
                    result.fetchId = TypeAdapters.STRING.read(in);
                    break;
                case "rating":
                    result.rating = ratingAdapter.read(in);
                    break;
                case "pricing":
                    result.pricing = pricingAdapter.read(in);
                    break;
                case "numberItemsDeselected":
                    // The field's current value is handed to NumberAdapter along with the reader,
                    // and whatever it returns becomes the new value.
                    result.numberItemsDeselected = CommonAdapters.NumberAdapter.read(in, result.numberItemsDeselected);
                    break;
                case "marketplace":
                    result.marketplace = TypeAdapters.STRING.read(in);
                    break;
                case "analyticsData":
                    result.analyticsData = analyticsDataAdapter.read(in);
                    break;
                case "addCartLocation":
                    result.addCartLocation = addCartLocationAdapter.read(in);
                    break;
                case "trackPostCheckout":
                    result.trackPostCheckout = CommonAdapters.BooleanAdapter.read(in, result.trackPostCheckout);
                    break;
                case "isCollectionCheckout":
                    result.isCollectionCheckout = CommonAdapters.BooleanAdapter.read(in, result.isCollectionCheckout);
                    break;

                // Unknown keys are skipped; skipValue consumes nested objects and arrays whole, so
                // the loop stays aligned on the next name.
                default:
                    in.skipValue();
                    break;
            }
        }

        // The loop ends only when hasNext is false, which means the reader sits at the closing
        // brace that endObject consumes.
        in.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter out, CheckoutRequest value) throws IOException {
        // A null request becomes a JSON null, not an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Each name is written before its value even when the value is null; with serializeNulls
        // turned off on the JsonWriter, Gson drops such name and null pairs.
        out.name("trackingDataV2");
        TrackingDataV2Shopsy valueTrackingDataV2Shopsy = value.trackingDataV2;
        if (valueTrackingDataV2Shopsy != null) {
            trackingDataAdapter.write(out, valueTrackingDataV2Shopsy);
        } else {
            out.nullValue();
        }

        out.name("parentProductId");
        String valueParentProductId = value.parentProductId;
        if (valueParentProductId != null) {
            TypeAdapters.STRING.write(out, valueParentProductId);
        } else {
            out.nullValue();
        }

        out.name("parentListingId");
        String valueParentListingId = value.parentListingId;
        if (valueParentListingId != null) {
            TypeAdapters.STRING.write(out, valueParentListingId);
        } else {
            out.nullValue();
        }

        out.name("fetchId");
        String valueFetchId = value.fetchId;
        if (valueFetchId != null) {
            TypeAdapters.STRING.write(out, valueFetchId);
        } else {
            out.nullValue();
        }

        out.name("rating");
        RatingValue valueRating = value.rating;
        if (valueRating != null) {
            ratingAdapter.write(out, valueRating);
        } else {
            out.nullValue();
        }

        out.name("pricing");
        ProductPricingSummary valuePricing = value.pricing;
        if (valuePricing != null) {
            pricingAdapter.write(out, valuePricing);
        } else {
            out.nullValue();
        }

        out.name("numberItemsDeselected");
        // Written straight to the writer with no null check, unlike the object and string fields.
        out.value(value.numberItemsDeselected);

        out.name("marketplace");
        String valueMarketplace = value.marketplace;
        if (valueMarketplace != null) {
            TypeAdapters.STRING.write(out, valueMarketplace);
        } else {
            out.nullValue();
        }

        out.name("analyticsData");
        AnalyticsData valueAnalyticsData = value.analyticsData;
        if (valueAnalyticsData != null) {
            analyticsDataAdapter.write(out, valueAnalyticsData);
        } else {
            out.nullValue();
        }

        out.name("addCartLocation");
        AddCartLocation valueAddCartLocation = value.addCartLocation;
        if (valueAddCartLocation != null) {
            addCartLocationAdapter.write(out, valueAddCartLocation);
        } else {
            out.nullValue();
        }

        out.name("trackPostCheckout");
        // The two boolean flags are also written directly, with no null branch.
        out.value(value.trackPostCheckout);

        out.name("isCollectionCheckout");
        out.value(value.isCollectionCheckout);

        // The order of keys in the output follows the order of the statements above.
        out.endObject();
    }
}
