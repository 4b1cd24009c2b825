/*
 * Gives Gson an EmptyObjectAdapter when asked for exactly AffordabilityEnum, building a new one on
 * each call. It returns null for every other type, so Gson falls through to its other factories.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.abb.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import abbmodels.AffordabilityEnum;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
	      if (type.getRawType() == AffordabilityEnum.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(gsonContext);
        }
        return null;
	}
}
