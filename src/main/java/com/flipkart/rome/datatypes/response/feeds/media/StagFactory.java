/*
 * Gson factory for the feed media model types in app.model.order, matching the requested raw type
 * by identity and returning a new adapter built with the Gson instance. For the generic types
 * BaseOffers, ItemGroup and BaseList, the first type argument is pulled from the requested
 * TypeToken and passed to the adapter as its element type. Any type not listed returns null, so
 * Gson moves on to its next factory.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.order.BaseList;
import app.model.order.BaseOffers;
import app.model.order.ItemGroup;
import app.model.order.OfferItem;
import app.model.order.OfferList;
import app.model.order.OrderState;
import app.model.order.Priced;
import app.model.order.ProductItem;
import app.model.order.ProductList;
import app.model.order.ProductRecord;

public final class StagFactory implements TypeAdapterFactory {
	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
		final Class<? super T> rawType = type.getRawType();
		if (rawType == Priced.class) {
			return (TypeAdapter<T>) new MediaSourceAdapter2(context);
		} else if (rawType == BaseOffers.class) {
			// For a parameterized request such as BaseOffers<ProductItem>, nargs[0] is
			// ProductItem; a raw BaseOffers request has no arguments, so Object is used as the
			// element type.
			final java.lang.reflect.Type elementType = type.getType();
			if (elementType instanceof java.lang.reflect.ParameterizedType) {
				final java.lang.reflect.Type[] nargs = ((java.lang.reflect.ParameterizedType) elementType).getActualTypeArguments();
				return (TypeAdapter<T>) new CarouselGroupAdapter(context, nargs[0]);
			} else {
				//noinspection unchecked
				final TypeToken<T> subType = (TypeToken<T>) TypeToken.get(Object.class);
				return (TypeAdapter<T>) new CarouselGroupAdapter(context, subType.getType());
			}
		} else if (rawType == ProductItem.class) {
			// ProductItem, OfferList, OfferItem and ProductList map to the adapters in this
			// package whose nested lookups for ProductItem and OfferItem come back through this
			// factory.
			return (TypeAdapter<T>) new MediaSourceAdapter(context);
		} else if (rawType == OfferList.class) {
			return (TypeAdapter<T>) new MediaSourceGroupAdapter(context);
		} else if (rawType == OfferItem.class) {
			return (TypeAdapter<T>) new MediaItemAdapter(context);
		} else if (rawType == ItemGroup.class) {
			final java.lang.reflect.Type elementType = type.getType();
			if (elementType instanceof java.lang.reflect.ParameterizedType) {
				final java.lang.reflect.Type[] nargs = ((java.lang.reflect.ParameterizedType) elementType).getActualTypeArguments();
				// The adapter is created with a raw constructor call, so its T is unchecked and
				// the result is cast to TypeAdapter<T>.
				return (TypeAdapter<T>) new MediaListAdapter(context, nargs[0]);
			} else {
				//noinspection unchecked
				final TypeToken<T> subType = (TypeToken<T>) TypeToken.get(Object.class);
				return (TypeAdapter<T>) new MediaListAdapter(context, subType.getType());
			}
		} else if (rawType == ProductList.class) {
			return (TypeAdapter<T>) new VideoMediaAdapter(context);
		} else if (rawType == ProductRecord.class) {
			return (TypeAdapter<T>) new VideoSourceAdapter(context);
		} else if (rawType == BaseList.class) {
			final java.lang.reflect.Type elementType = type.getType();
			if (elementType instanceof java.lang.reflect.ParameterizedType) {
				final java.lang.reflect.Type[] nargs = ((java.lang.reflect.ParameterizedType) elementType).getActualTypeArguments();
				return (TypeAdapter<T>) new SourceGroupAdapter(context, nargs[0]);
			} else {
				//noinspection unchecked
				final TypeToken<T> subType = (TypeToken<T>) TypeToken.get(Object.class);
				return (TypeAdapter<T>) new SourceGroupAdapter(context, subType.getType());
			}
		} else if (rawType == OrderState.class) {
			return (TypeAdapter<T>) new VideoMediaAdapter2(context);
		}
		return null;
	}

}
