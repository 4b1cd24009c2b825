/*
 * A Gson factory that hands out the five empty-object adapters in this package, choosing one by
 * the exact raw class of the requested type.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.stub.DetailStub;
import app.stub.EmptyValue2;
import app.stub.EmptyValue3;
import app.stub.EmptyValue5;
import app.stub.ListingStub;

import com.google.gson.reflect.TypeToken;

@SuppressWarnings({"NullableProblems", "rawtypes", "unchecked"})
public final class StagFactory implements TypeAdapterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// Classes are compared with ==, so only an exact match qualifies; a subclass falls through
		// to null.
		Class<? super T> rawType = type.getRawType();
		if (rawType == DetailStub.class) {
			// A new adapter is built on each call, and the unchecked cast holds because the raw
			// type was just matched to T.
			return (TypeAdapter<T>) new EmptyValueTypeAdapter4(gson);
		}
		if (rawType == EmptyValue3.class) {
			return (TypeAdapter<T>) new EmptyValueTypeAdapter3(gson);
		}
		if (rawType == EmptyValue2.class) {
			return (TypeAdapter<T>) new EmptyValueTypeAdapter2(gson);
		}
		if (rawType == ListingStub.class) {
			return (TypeAdapter<T>) new EmptyValueTypeAdapter1(gson);
		}
		if (rawType == EmptyValue5.class) {
			return (TypeAdapter<T>) new EmptyValueTypeAdapter5(gson);
		}
		// Returning null tells Gson this factory does not handle the type, so Gson moves on to its
		// other factories.
		return null;
	}
}
