/*
 * A Gson factory that supplies AddressEnumEmptyAdapter for exactly AddressEnum and returns null
 * for every other type, so that Gson falls through to other factories.
 */
package com.flipkart.rome.datatypes.response.addressIntelligence.v2.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import enums.AddressEnum;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
	
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<? super T> typeClz = type.getRawType();
		
		if (typeClz == AddressEnum.class) {
			return (TypeAdapter<T>) new AddressEnumEmptyAdapter(gson);
		}
		return null;
	}
	
}
