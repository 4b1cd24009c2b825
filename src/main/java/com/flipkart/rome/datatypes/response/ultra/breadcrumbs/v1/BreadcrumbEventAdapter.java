/*
 * Maps an Item to and from a JSON object with the keys "eventId", "errorMessage" and "clientId",
 * held in the Item fields itemId, name and description. The constructor ignores its Gson argument
 * because every field uses a fixed static adapter. TYPE_TOKEN lets BreadcrumbEventsAdapter get
 * this adapter through Gson for its list elements.
 */
package com.flipkart.rome.datatypes.response.ultra.breadcrumbs.v1;

import items.Item;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class BreadcrumbEventAdapter extends TypeAdapter<Item>
{
	public static final TypeToken<Item> TYPE_TOKEN = TypeToken.get(Item.class);

	public BreadcrumbEventAdapter(final Gson gson)
	{
	}

	@Override
	public Item read(final JsonReader in) throws IOException
	{
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek)
		{
			in.nextNull();
			return null;
		}
		// Any value other than null or an object is skipped and read as null instead of raising an
		// error.
		if (JsonToken.BEGIN_OBJECT != peek)
		{
			in.skipValue();
			return null;
		}
		in.beginObject();

		final Item item = new Item();

		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				case "eventId":
					// itemId goes through CommonAdapters.LONG_ADAPTER, while the two string keys
					// use Gson's STRING adapter, which returns null for a JSON null; a repeated
					// key keeps its last value.
					item.itemId = CommonAdapters.LONG_ADAPTER.read(in);
					break;
				case "errorMessage":
					item.name = TypeAdapters.STRING.read(in);
					break;
				case "clientId":
					item.description = TypeAdapters.STRING.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();

		return item;
	}

	@Override
	public void write(final JsonWriter out, final Item value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}

		// Every key is written even when its field is null, as an explicit JSON null, so the
		// output always has all three keys in this order.
		out.beginObject();
		out.name("eventId");
		if (value.itemId != null)
		{
			CommonAdapters.LONG_ADAPTER.write(out, value.itemId);
		}
		else
		{
			out.nullValue();
		}
		out.name("errorMessage");
		if (value.name != null)
		{
			TypeAdapters.STRING.write(out, value.name);
		}
		else
		{
			out.nullValue();
		}
		out.name("clientId");
		if (value.description != null)
		{
			TypeAdapters.STRING.write(out, value.description);
		}
		else
		{
			out.nullValue();
		}
		out.endObject();
	}
}
