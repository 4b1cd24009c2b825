/*
 * A Gson TypeAdapterFactory that returns a hand-written adapter for each class in a fixed set of
 * catalog model classes. create compares the requested raw type against each class in turn and
 * builds a new adapter, passing in the Gson instance so the adapter can look up its own nested
 * adapters. Those lookups go back through Gson and, for types listed here, back into this factory.
 * For every other type it returns null, which tells Gson to try its next factory.
 */
package com.flipkart.mapi.model.productInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.model.catalog.AndroidInfo;
import app.model.catalog.AvailabilityInfo;
import app.model.catalog.BuyStatus;
import app.model.catalog.CheapestEmi;
import app.model.catalog.ComponentAction;
import app.model.catalog.DescriptionBlock;
import app.model.catalog.ExtraMessage;
import app.model.catalog.ImageSize;
import app.model.catalog.KeyValue;
import app.model.catalog.MarketplaceItem;
import app.model.catalog.NewProductVersion;
import app.model.catalog.OfferInfo;
import app.model.catalog.PriceDetails;
import app.model.catalog.PriceInfo;
import app.model.catalog.ProductDescription;
import app.model.catalog.ProductInfo;
import app.model.catalog.ProductInfoResponse;
import app.model.catalog.ProductRating;
import app.model.catalog.ProductReturnInfo;
import app.model.catalog.SizeChartInfo;
import app.model.catalog.SizeChartSection;
import app.model.catalog.Swatch;
import app.model.catalog.SwatchOption;
import app.model.catalog.ValidityPeriod;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matching uses == on the raw class, so only these exact classes match; a subclass of,
        // say, MarketplaceItem falls through to null. Generic arguments are ignored because only
        // the raw type is compared.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == SizeChartSection.class) {
            // A new adapter is built on each call. Gson caches the result per type token, so
            // repeated lookups on the same Gson instance normally do not reach this method again.
            return (TypeAdapter<T>) new SizeChartHeadingAdapter(gson);
        } else if (rawType == ProductDescription.class) {
            return (TypeAdapter<T>) new ProductDescriptionAdapter(gson);
        } else if (rawType == BuyStatus.class) {
            return (TypeAdapter<T>) new BuyStatusAdapter(gson);
        } else if (rawType == ImageSize.class) {
            return (TypeAdapter<T>) new ImageSizeTypeAdapter(gson);
        } else if (rawType == KeyValue.class) {
            return (TypeAdapter<T>) new KeyValueTypeAdapter(gson);
        } else if (rawType == ExtraMessage.class) {
            return (TypeAdapter<T>) new MessageTypeAdapter(gson);
        } else if (rawType == Swatch.class) {
            return (TypeAdapter<T>) new SwatchAdapter(gson);
        } else if (rawType == MarketplaceItem.class) {
            // Building this adapter asks Gson for the ProductRating, ProductReturnInfo and other
            // nested adapters, and this same factory supplies the ones it covers.
            return (TypeAdapter<T>) new ProductInfoTypeAdapter(gson);
        } else if (rawType == OfferInfo.class) {
            return (TypeAdapter<T>) new OfferAdapter(gson);
        } else if (rawType == PriceDetails.class) {
            return (TypeAdapter<T>) new PriceDetailsAdapter(gson);
        } else if (rawType == AvailabilityInfo.class) {
            return (TypeAdapter<T>) new AvailabilityInfoAdapter(gson);
        } else if (rawType == BulletType.class) {
            return (TypeAdapter<T>) new BulletTypeAdapter(gson);
        } else if (rawType == NewProductVersion.class) {
            return (TypeAdapter<T>) new ProductActionTypeAdapter(gson);
        } else if (rawType == ProductReturnInfo.class) {
            return (TypeAdapter<T>) new ProductReturnTypeAdapter(gson);
        } else if (rawType == ProductInfo.class) {
            return (TypeAdapter<T>) new ProductInfoTypeAdapter2(gson);
        } else if (rawType == AndroidInfo.class) {
            return (TypeAdapter<T>) new AndroidInfoTypeAdapter(gson);
        } else if (rawType == ProductInfoResponse.class) {
            return (TypeAdapter<T>) new ProductInfoResponseAdapter(gson);
        } else if (rawType == ComponentAction.class) {
            return (TypeAdapter<T>) new ImageSizesAdapter(gson);
        } else if (rawType == DescriptionBlock.class) {
            return (TypeAdapter<T>) new DescriptionBlockTypeAdapter(gson);
        } else if (rawType == ValidityPeriod.class) {
            return (TypeAdapter<T>) new ValidityPeriodAdapter(gson);
        } else if (rawType == SizeChartInfo.class) {
            return (TypeAdapter<T>) new SizeChartDataAdapter(gson);
        } else if (rawType == PriceInfo.class) {
            return (TypeAdapter<T>) new PriceInfoAdapter(gson);
        } else if (rawType == SwatchOption.class) {
            return (TypeAdapter<T>) new SwatchOptionAdapter(gson);
        } else if (rawType == ProductRating.class) {
            return (TypeAdapter<T>) new ProductRatingTypeAdapter(gson);
        } else if (rawType == CheapestEmi.class) {
            return (TypeAdapter<T>) new MonthlyInstallmentTypeAdapter(gson);
        }
        // Returning null declines the type, so Gson moves on to its other factories.
        return null;
    }
}
