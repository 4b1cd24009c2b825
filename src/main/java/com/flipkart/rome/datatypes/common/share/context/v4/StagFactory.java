/*
 * Supplies Gson with one TypeAdapterFactory covering the four share-context model classes. Each
 * request gets a fresh adapter of the matching class, and every other type gets null, which Gson
 * treats as not handled before asking its next factory.
 */
package com.flipkart.rome.datatypes.common.share.context.v4;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import sharemodel.AnalyticsContext;
import sharemodel.CategoryInfo;
import sharemodel.ForceSelection;
import sharemodel.PidList;

/**
 * Type adapter factory for the following classes :
 * {@link PidList}
 * {@link ForceSelection}
 * {@link AnalyticsContext}
 * {@link CategoryInfo}
 */
public final class StagFactory implements TypeAdapterFactory {
	/**
	 * @return TypeAdapter or Null
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final <T> TypeAdapter<T> create(
		Gson gson, TypeToken<T> type) {
		// The raw class is compared with ==, so only an exact class matches and a subclass gets
		// null. The unchecked casts hold because each branch has just confirmed T's raw type.
		Class<? super T> rawType = type.getRawType();
		if (rawType == PidList.class) {
			return (TypeAdapter<T>) new PidListAdapter(gson);
		} else if (rawType == ForceSelection.class) {
			return (TypeAdapter<T>) new ForceSelectionAdapter(gson);
		} else if (rawType == AnalyticsContext.class) {
			return (TypeAdapter<T>) new AnalyticsContextAdapter(gson);
		} else if (rawType == CategoryInfo.class) {
			return (TypeAdapter<T>) new CategoryInfoAdapter(gson);
		}
		return null;
	}
}
