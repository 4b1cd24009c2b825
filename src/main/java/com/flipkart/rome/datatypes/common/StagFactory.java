/*
 * A Gson TypeAdapterFactory that picks an adapter by exact raw class. Seven classes from
 * app.model.listing map to the adapters in this package, and five classes in app.model map to
 * ProductListing, GeoLocation, EmptyPayload, SearchQuery and GstInfo. Each call builds a new
 * adapter instance and passes it the requesting Gson. Any other type yields null, which tells Gson
 * to try its next factory.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import app.model.listing.BaseRecord;
import app.model.listing.EmptyMarker;
import app.model.listing.GeoPoint;
import app.model.listing.PricedItem;
import app.model.listing.ProductDetails;
import app.model.listing.ProductList;
import app.model.listing.ProductSummary;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Each return casts a concrete adapter to TypeAdapter<T>; this holds only because the raw
        // class has just been matched to that adapter's own type.
        @SuppressWarnings("unchecked")
        final Class<? super T> raw = type.getRawType();

        // The comparison uses ==, so subclasses of these classes do not match and fall through to
        // later checks or to null.
        if (raw == ProductList.class) {
            return (TypeAdapter<T>) new ValidationRuleAdapter(gson);
        }
        if (raw == ProductDetails.class) {
            return (TypeAdapter<T>) new SearchQueryAdapter(gson);
        }
        if (raw == BaseRecord.class) {
            return (TypeAdapter<T>) new PatternRuleAdapter(gson);
        }
        if (raw == EmptyMarker.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
        }
        if (raw == GeoPoint.class) {
            return (TypeAdapter<T>) new CoordinatesAdapter(gson);
        }
        if (raw == PricedItem.class) {
            return (TypeAdapter<T>) new ProductListingAdapter(gson);
        }
        if (raw == ProductSummary.class) {
            return (TypeAdapter<T>) new GstDetailsAdapter(gson);
        }
        // These checks call type.getRawType() again instead of using raw; the class they compare
        // is the same.
        if (app.model.PriceInfo.class == type.getRawType()) {
            return (TypeAdapter<T>) new ProductListing(gson);
        }
        if (app.model.Coordinates.class == type.getRawType()) {
            return (TypeAdapter<T>) new GeoLocation(gson);
        }
        if (app.model.EmptyPayload.class == type.getRawType()) {
            return (TypeAdapter<T>) new EmptyPayload(gson);
        }
        if (app.model.AttributeSet2.class == type.getRawType()) {
            return (TypeAdapter<T>) new SearchQuery(gson);
        }
        if (app.model.TextInfo.class == type.getRawType()) {
            return (TypeAdapter<T>) new GstInfo(gson);
        }
        // Returning null tells Gson that this factory does not handle the type.
        return null;
    }
}
