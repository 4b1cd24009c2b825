/*
 * Gson factory for the location models that matches the requested type by exact raw class. It
 * returns a new CoordsAdapter for LocationFix, ErrorAdapter for CodedLabel or LocationAdapter for
 * TimedLocation, each built with the requesting Gson.
 */
package com.flipkart.shopsy.reactnative.nativemodules.models.location;

import app.location.CodedLabel;
import app.location.LocationFix;
import app.location.TimedLocation;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

public final class StagFactory implements TypeAdapterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <T> com.google.gson.TypeAdapter<T> create(Gson context, com.google.gson.reflect.TypeToken<T> typeToken) {
		Class<? super T> rawType = typeToken.getRawType();
		if (rawType == LocationFix.class) {
			return (com.google.gson.TypeAdapter<T>) new CoordsAdapter(context);
		} else if (rawType == CodedLabel.class) {
			return (com.google.gson.TypeAdapter<T>) new ErrorAdapter(context);
		} else if (rawType == TimedLocation.class) {
			return (com.google.gson.TypeAdapter<T>) new LocationAdapter(context);
		} else {
			// Null tells Gson this factory has no adapter for the type, which includes subclasses
			// of the three models.
			return null;
		}
	}

}
