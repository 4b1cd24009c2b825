/*
 * Hands Gson an adapter for each of eleven model types, chosen by exact raw-type equality through
 * a chain of checks. A type not listed, including a subclass of a listed one, gets null, so Gson
 * falls through to its next factory. Each call builds a new adapter and passes in the Gson
 * instance. Adapters such as OffersResponseAdapter use that instance to resolve their nested
 * adapters.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.EmptyObject;
import app.data.model2.ImageContent;
import app.data.model2.ItemDetails;
import app.data.model2.ItemGroup;
import app.data.model2.Link;
import app.data.model2.LinkContent;
import app.data.model2.Notice;
import app.data.model2.Page;
import app.data.model2.Section;
import app.data.model2.TextContent;
import app.data.model2.Token;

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

		if (rawType == ImageContent.class)
		{
			return (TypeAdapter<T>) new NameInfoTypeAdapter(gson);
		}

		if (rawType == LinkContent.class)
		{
			return (TypeAdapter<T>) new MobileInfoTypeAdapter(gson);
		}

		if (rawType == Notice.class)
		{
			return (TypeAdapter<T>) new PaymentTokenAdapter(gson);
		}

		if (rawType == Link.class)
		{
			return (TypeAdapter<T>) new KeyDisplayNameAdapter(gson);
		}

		if (rawType == Section.class)
		{
			return (TypeAdapter<T>) new ScopeDetailsTypeAdapter(gson);
		}

		// While it is being built, OffersResponseAdapter asks this same Gson for the ItemDetails
		// adapter, which this factory answers with OfferAdapter when it is registered.
		if (rawType == ItemGroup.class)
		{
			return (TypeAdapter<T>) new OffersResponseAdapter(gson);
		}

		if (rawType == Page.class)
		{
			return (TypeAdapter<T>) new ScopesTypeAdapter(gson);
		}

		if (rawType == Token.class)
		{
			return (TypeAdapter<T>) new GrantTokenAdapter(gson);
		}

		if (rawType == TextContent.class)
		{
			return (TypeAdapter<T>) new EmailInfoTypeAdapter(gson);
		}

		if (rawType == ItemDetails.class)
		{
			return (TypeAdapter<T>) new OfferAdapter(gson);
		}

		if (rawType == EmptyObject.class)
		{
			return (TypeAdapter<T>) new EmptyObjectTypeAdapter(gson);
		}

		return null;
	}
}
