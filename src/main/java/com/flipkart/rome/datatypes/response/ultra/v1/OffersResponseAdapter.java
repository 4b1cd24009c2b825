/*
 * Maps an ItemGroup to and from a JSON object whose "offers" array is required and whose other
 * five keys are optional. Each offer goes through the ItemDetails adapter Gson resolves for
 * OfferAdapter.TYPE_TOKEN. That adapter is wrapped in a CommonAdapters.ListAdapter with an
 * ArrayListFactory, and both are built once in the constructor. The same rule holds both ways:
 * read throws if items is null once the object is consumed, and write throws when items is null.
 * Other keys map to differently named fields, such as "ttl" to score and "fkLogoUrl" to updatedAt.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.ItemDetails;
import app.data.model2.ItemGroup;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class OffersResponseAdapter extends TypeAdapter<ItemGroup>
{
	// The type token is created when the class loads; the result is not kept.
	static
	{
		TypeToken.get(ItemGroup.class);
	}

	private final TypeAdapter<ItemDetails> offerAdapter;
	private final TypeAdapter<List<ItemDetails>> offerListAdapter;

	public OffersResponseAdapter(final Gson gson)
	{
		this.offerAdapter = gson.getAdapter(OfferAdapter.TYPE_TOKEN);
		// The list adapter depends on the element adapter fetched just above, so the two
		// assignments must stay in this order.
		this.offerListAdapter = new CommonAdapters.ListAdapter<>(this.offerAdapter, new CommonAdapters.ArrayListFactory<>());
	}

	@Override
	public ItemGroup read(final JsonReader in) throws IOException
	{
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek)
		{
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek)
		{
			in.skipValue();
			return null;
		}
		in.beginObject();

		final ItemGroup offers = new ItemGroup();

		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				// "ttl" is read as a Double into score and "showOffersOnStartUp" as a Boolean into
				// active; the other optional keys are strings, and unknown keys are skipped.
				case "ttl":
					offers.score = CommonAdapters.DOUBLE_ADAPTER.read(in);
					break;
				case "title":
					offers.title = TypeAdapters.STRING.read(in);
					break;
				case "showOffersOnStartUp":
					offers.active = TypeAdapters.BOOLEAN.read(in);
					break;
				case "merchantLogoUrl":
					offers.createdAt = TypeAdapters.STRING.read(in);
					break;
				case "fkLogoUrl":
					offers.updatedAt = TypeAdapters.STRING.read(in);
					break;
				case "offers":
					offers.items = this.offerListAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();

		// Runs after endObject, so the whole object is consumed before it fails; for example
		// {"title":"x"} with no "offers" key throws here.
		if (offers.items == null)
		{
			throw new IOException("offers cannot be null");
		}
		return offers;
	}

	@Override
	public void write(final JsonWriter out, final ItemGroup value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("ttl");
		if (value.score != null)
		{
			CommonAdapters.DOUBLE_ADAPTER.write(out, value.score);
		}
		else
		{
			out.nullValue();
		}
		out.name("title");
		if (value.title != null)
		{
			TypeAdapters.STRING.write(out, value.title);
		}
		else
		{
			out.nullValue();
		}
		out.name("showOffersOnStartUp");
		if (value.active != null)
		{
			TypeAdapters.BOOLEAN.write(out, value.active);
		}
		else
		{
			out.nullValue();
		}
		out.name("merchantLogoUrl");
		if (value.createdAt != null)
		{
			TypeAdapters.STRING.write(out, value.createdAt);
		}
		else
		{
			out.nullValue();
		}
		out.name("fkLogoUrl");
		if (value.updatedAt != null)
		{
			TypeAdapters.STRING.write(out, value.updatedAt);
		}
		else
		{
			out.nullValue();
		}
		out.name("offers");

		final List<ItemDetails> offersList = value.items;
		// Unlike the optional fields, a null list is not written as JSON null but rejected,
		// matching the read-side rule.
		if (offersList == null)
		{
			throw new IOException("offers cannot be null");
		}
		this.offerListAdapter.write(out, offersList);

		out.endObject();
	}
}
