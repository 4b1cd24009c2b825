/*
 * Gives Gson an AnnouncementAdapter for DefaultModel only; for any other raw type it returns null,
 * so Gson tries its next factory.
 */
package com.flipkart.rome.datatypes.response.transact.announcement;

import app.model6.DefaultModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory
{
	@Override
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type)
	{
		final Class<?> rawType = type.getRawType();
		if (rawType != DefaultModel.class)
		{
			return null;
		}
		// The unchecked cast holds because T's raw type was just matched to DefaultModel.
		return (TypeAdapter<T>) new AnnouncementAdapter(gson);
	}
}
