/*
 * Gson TypeAdapterFactory that picks an adapter by comparing the requested raw type against a
 * fixed set of model classes, with one if per type. Each match builds a new adapter with the
 * calling Gson instance. The unchecked cast to TypeAdapter<T> relies on each class being paired
 * with an adapter for that same class. Returning null for any other type tells Gson to ask its
 * next factory, so registering this factory leaves Gson's handling of the other classes in place.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.dto2.EmptyInfo;
import app.dto2.ItemList;
import app.dto2.OfferState;
import app.dto2.PlaceholderInfo;
import app.dto2.PriceInfo;
import app.dto2.ProductDetails;
import app.dto2.SelectionType;
import app.dto2.StatusInfo;
import app.dto2.Token;
import app.dto2.UserSession;

import com.google.gson.reflect.TypeToken;

public final class StagFactory
implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matching uses == on the raw class, so subclasses do not match, and any generic arguments
        // in the token are ignored.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == OfferState.class) {
            return (TypeAdapter<T>) new CartSelectionAdapter(gson);
        }
        if (rawType == Titles.class) {
            return (TypeAdapter<T>) new TitlesAdapter(gson);
        }
        if (rawType == ProductDetails.class) {
            return (TypeAdapter<T>) new DeliveryInfoAdapter(gson);
        }
        if (rawType == ListingPreservationState.class) {
            return (TypeAdapter<T>) new ListingPreservationStateAdapter(gson);
        }
        if (rawType == TrackingDataV2.class) {
            return (TypeAdapter<T>) new TrackingDataV2TypeAdapter(gson);
        }
        if (rawType == Price.class) {
            return (TypeAdapter<T>) new PriceAdapter(gson);
        }
        if (rawType == EmptyInfo.class) {
            return (TypeAdapter<T>) new EmptyAdapter(gson);
        }
        if (rawType == Token.class) {
            return (TypeAdapter<T>) new MessageResponseAdapter(gson);
        }
        // AnalyticsDataTypeAdapter ignores the Gson instance passed here.
        if (rawType == AnalyticsData.class) {
            return (TypeAdapter<T>) new AnalyticsDataTypeAdapter(gson);
        }
        if (rawType == ItemList.class) {
            return (TypeAdapter<T>) new MandatorySwatchAdapter(gson);
        }
        if (rawType == StatusInfo.class) {
            return (TypeAdapter<T>) new CtaAdapter(gson);
        }
        if (rawType == ProductPricingSummary.class) {
            return (TypeAdapter<T>) new ProductPricingSummaryAdapter(gson);
        }
        if (rawType == SelectionType.class) {
            return (TypeAdapter<T>) new SelectionTypeAdapter(gson);
        }
        if (rawType == PlaceholderInfo.class) {
            return (TypeAdapter<T>) new PlaceholderAdapter(gson);
        }
        if (rawType == PricePerUnitAttributes.class) {
            return (TypeAdapter<T>) new PricePerUnitAttributesAdapter(gson);
        }
        if (rawType == PriceInfo.class) {
            return (TypeAdapter<T>) new InstallationInfoAdapter(gson);
        }
        // UserSession is served by MessageActionTypeAdapter, which reads and writes it under the
        // keys intent, message and showMessage.
        if (rawType == UserSession.class) {
            return (TypeAdapter<T>) new MessageActionTypeAdapter(gson);
        }
        if (com.flipkart.rome.datatypes.response.product.Titles.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new TitlesTypeAdapter(gson);
        }
        if (delivery.DeliveryMessage.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new DeliveryMessageTypeAdapter(gson);
        }
        if (buy.Buyability.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new BuyabilityTypeAdapter(gson);
        }
        return null;
    }
}
