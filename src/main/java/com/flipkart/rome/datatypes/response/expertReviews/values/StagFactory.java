/*
 * Gson factory that hands out a VideoSeekBarAdapter for ConfigFlags and a
 * VideoPlayerControlsAdapter for ContentBundle.
 */
package com.flipkart.rome.datatypes.response.expertReviews.values;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import models.ConfigFlags;
import models.ContentBundle;

public final class StagFactory implements TypeAdapterFactory {
	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
		final Class<? super T> rawType = type.getRawType();
		// Raw types are compared by identity, so subclasses fall through; the null at the end then
		// lets Gson try its next factory.
		if (rawType == ConfigFlags.class) {
			return (TypeAdapter<T>) new VideoSeekBarAdapter(context);
		} else if (rawType == ContentBundle.class) {
			return (TypeAdapter<T>) new VideoPlayerControlsAdapter(context);
		}
		return null;
	}

}
