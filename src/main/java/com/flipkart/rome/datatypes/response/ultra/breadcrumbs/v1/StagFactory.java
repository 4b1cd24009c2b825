/*
 * Supplies this package's two adapters to Gson by exact raw-type match: BreadcrumbEventAdapter for
 * Item and BreadcrumbEventsAdapter for ItemList. A subclass does not match, and any other type
 * gets null, so Gson moves on to its next factory.
 */
package com.flipkart.rome.datatypes.response.ultra.breadcrumbs.v1;

import items.Item;
import items.ItemList;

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
		if (rawType == Item.class)
		{
			return (TypeAdapter<T>) new BreadcrumbEventAdapter(gson);
		}

		if (rawType == ItemList.class)
		{
			return (TypeAdapter<T>) new BreadcrumbEventsAdapter(gson);
		}

		return null;
	}
}
