/*
 * A Gson TypeAdapterFactory that hands out a new adapter for each of seven page-model classes.
 * Each class is matched by its exact raw class, and the adapter gets the calling Gson so it can
 * look up the adapters it nests. Any other type returns null, which tells Gson to try its other
 * factories.
 */
package com.flipkart.rome.datatypes.response.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.page.model.EmptyModel;
import app.page.model.FlagHolder;
import app.page.model.ItemEnvelope;
import app.page.model.MoreOffersInfo;
import app.page.model.PageData;
import app.page.model.PageExtras;
import app.page.model.PageMeta;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson ctx, TypeToken<T> type) {
        // The raw type drops generic arguments, and every test below uses ==. A subclass of one of
        // these models therefore matches nothing and falls through to null.
        Class<? super T> rawType = type.getRawType();
        if (rawType == FlagHolder.class) {
            return (TypeAdapter<T>) new SuccessAdapter(ctx);
        }
        if (rawType == MoreOffersInfo.class) {
            return (TypeAdapter<T>) new OfferProgressTypeAdapter(ctx);
        }
        if (rawType == PageData.class) {
            return (TypeAdapter<T>) new CartAdapter(ctx);
        }
        if (rawType == ItemEnvelope.class) {
            return (TypeAdapter<T>) new ReservationTypeAdapter(ctx);
        }
        if (rawType == PageMeta.class) {
            return (TypeAdapter<T>) new CartSummaryAdapter(ctx);
        }
        if (rawType == PageExtras.class) {
            return (TypeAdapter<T>) new CartProductAdapter(ctx);
        }
        if (rawType == EmptyModel.class) {
            return (TypeAdapter<T>) new EmptyObjectTypeAdapter(ctx);
        }
        return null;
    }
}
