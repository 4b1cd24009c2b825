/*
 * A Gson factory for the affordability adapters. An exact raw-class match on ProductListing or
 * ImageSet yields a new adapter, and any other type, including subclasses, gets null so that Gson
 * tries other factories.
 */
package com.flipkart.rome.datatypes.response.affordability.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import catalog.product.ImageSet;
import catalog.product.ProductListing;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
	
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<? super T> typeClz = type.getRawType();
		
		if (typeClz == ProductListing.class) {
			return (TypeAdapter<T>) new AffordabilityItemAdapter(gson);
		}
		if (typeClz == ImageSet.class) {
			return (TypeAdapter<T>) new AffordabilityMessageAdapter(gson);
		}
		return null;
	}
	
}
