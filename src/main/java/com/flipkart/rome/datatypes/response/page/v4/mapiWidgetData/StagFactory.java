/*
 * Picks an adapter for each of thirteen widget response types by comparing the requested token's
 * raw class, creating a new adapter with the Gson context on every call. All the adapters are
 * referenced without imports, so they come from this package. For example, ItemListResponse maps
 * to ItemListResponseAdapter and TrackingInfo to DisplayMessageTypeAdapter. Any other type gets
 * null, which tells Gson to ask its next registered factory.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.content.BannerSection;
import app.model.widget.BannerListResponse;
import app.model.widget.CardListResponse;
import app.model.widget.ItemListResponse;
import app.model.widget.OfferListResponse;
import app.model.widget.ProductListResponse;
import app.model.widget.ReviewListResponse;
import app.model.widget.ScreenData;
import app.model.widget.ScreenLayout;
import app.model.widget.SearchResultResponse;
import app.model.widget.SellerListResponse;
import app.model.widget.TrackingInfo;
import app.model.widget.WidgetListResponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // The comparison uses == on the raw class, so generic parameters are ignored and a
        // subclass of a listed type falls through to null.
        Class<? super T> rawType = type.getRawType();
        // Each class is tested once and all thirteen differ, so the order of these checks does not
        // change which adapter is returned.
        if (rawType == ProductListResponse.class) {
            return (TypeAdapter<T>) new GridWidgetDataAdapter(context);
        }
        if (rawType == WidgetListResponse.class) {
            return (TypeAdapter<T>) new CarouselWidgetDataAdapter(context);
        }
        if (rawType == SellerListResponse.class) {
            return (TypeAdapter<T>) new TileWidgetDataAdapter(context);
        }
        if (rawType == ItemListResponse.class) {
            return (TypeAdapter<T>) new ItemListResponseAdapter(context);
        }
        if (rawType == SearchResultResponse.class) {
            return (TypeAdapter<T>) new ListWidgetDataAdapter(context);
        }
        if (rawType == ScreenLayout.class) {
            return (TypeAdapter<T>) new VoiceInputWidgetDataAdapter(context);
        }
        if (rawType == OfferListResponse.class) {
            return (TypeAdapter<T>) new OfferListResponseAdapter(context);
        }
        if (rawType == ScreenData.class) {
            return (TypeAdapter<T>) new PricingWidgetDataAdapter(context);
        }
        if (rawType == BannerListResponse.class) {
            return (TypeAdapter<T>) new BannerListResponseAdapter(context);
        }
        if (rawType == ReviewListResponse.class) {
            return (TypeAdapter<T>) new BannerWidgetDataAdapter(context);
        }
        // TrackingInfo is written under the keys displayMessage, comboId and count by the adapter
        // chosen here.
        if (rawType == TrackingInfo.class) {
            return (TypeAdapter<T>) new DisplayMessageTypeAdapter(context);
        }
        if (rawType == CardListResponse.class) {
            return (TypeAdapter<T>) new CardListResponseAdapter(context);
        }
        if (rawType == BannerSection.class) {
            // As in every branch, the new adapter is cast to TypeAdapter<T>, which Java cannot
            // check at run time because of erasure.
            return (TypeAdapter<T>) new ExpandableWidgetFactory(context);
        }
        return null;
    }
}
