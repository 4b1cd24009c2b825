/*
 * Maps an ItemList to and from a JSON object whose only recognised key, "eventsList", holds an
 * array of Item objects. Each element goes through the Item adapter Gson resolves for
 * BreadcrumbEventAdapter.TYPE_TOKEN. That adapter is wrapped in a CommonAdapters.ListAdapter with
 * an ArrayListFactory. Both adapters are fixed in the constructor and shared by every read and
 * write.
 */
package com.flipkart.rome.datatypes.response.ultra.breadcrumbs.v1;

import items.Item;
import items.ItemList;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class BreadcrumbEventsAdapter extends TypeAdapter<ItemList>
{
	// The type token is created when the class loads; the result is not kept.
	static
	{
		TypeToken.get(ItemList.class);
	}

	private final TypeAdapter<Item> eventAdapter;
	private final TypeAdapter<List<Item>> eventsListAdapter;


	public BreadcrumbEventsAdapter(final Gson gson)
	{
		this.eventAdapter = gson.getAdapter(BreadcrumbEventAdapter.TYPE_TOKEN);
		// The list adapter wraps the element adapter fetched on the line above, so that lookup
		// must happen first.
		this.eventsListAdapter = new CommonAdapters.ListAdapter<>(this.eventAdapter, new CommonAdapters.ArrayListFactory<>());
	}

	@Override
	public ItemList read(final JsonReader in) throws IOException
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

		final ItemList eventsList = new ItemList();

		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				// There is no required-key check, so an object without "eventsList" still yields
				// an ItemList whose items field is never assigned here.
				case "eventsList":
					eventsList.items = this.eventsListAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();

		return eventsList;
	}


	@Override
	public void write(final JsonWriter out, final ItemList value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("eventsList");

		final List<Item> events = value.items;
		// A null list is written as "eventsList": null, so the key always appears.
		if (events != null)
		{
			this.eventsListAdapter.write(out, events);
		}
		else
		{
			out.nullValue();
		}

		out.endObject();
	}
}
