/*
 * A Gson factory that hands out the address-intelligence adapters by exact raw class, building a
 * new adapter for each request.
 */
package com.flipkart.rome.datatypes.response.addressIntelligence.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.transfer.ExtraPayload;
import app.transfer.Payload;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
	
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<? super T> typeClz = type.getRawType();
		
		if (typeClz == Payload.class) {
			return (TypeAdapter<T>) new AddressIntelligenceStatusAdapter(gson);
		}
		if (typeClz == ExtraPayload.class) {
			return (TypeAdapter<T>) new AddressIntelligenceEmptyAdapter(gson);
		}
		// Null tells Gson that this factory does not handle the type, so other factories are
		// tried.
		return null;
	}
	
}
