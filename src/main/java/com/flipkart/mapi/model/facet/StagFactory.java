/*
 * Gson factory that supplies FacetItemTypeAdapter for DiscoveryItem and FacetTypeAdapter for
 * DiscoverySection. It matches on the exact raw class, so subclasses are not covered.
 */
package com.flipkart.mapi.model.facet;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.discovery.DiscoveryItem;
import app.discovery.DiscoverySection;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
		final Class<? super T> rawType = type.getRawType();
		TypeAdapter typeAdapter = null;
		if (rawType == DiscoveryItem.class) {
			typeAdapter = new FacetItemTypeAdapter(context);
		} else if (rawType == DiscoverySection.class) {
			typeAdapter = new FacetTypeAdapter(context);
		}
		// Returning null tells Gson that this factory does not handle the type, so Gson moves on
		// to its other factories.
		return typeAdapter;
	}

}
