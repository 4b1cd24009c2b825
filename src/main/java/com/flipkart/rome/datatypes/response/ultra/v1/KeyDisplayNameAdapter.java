/*
 * Maps a Link to and from a JSON object of two strings, "key" held in Link.url and "displayName"
 * held in Link.label. Write emits both keys, with nulls as explicit JSON nulls, and read fills the
 * same two fields back. TYPE_TOKEN is public so other adapters can resolve Link through Gson.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.Link;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class KeyDisplayNameAdapter extends TypeAdapter<Link>
{
	public static final TypeToken<Link> TYPE_TOKEN = TypeToken.get(Link.class);

	public KeyDisplayNameAdapter(final Gson gson)
	{
	}

	@Override
	public Link read(final JsonReader in) throws IOException
	{
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek)
		{
			in.nextNull();
			return null;
		}
		// Non-object input such as a bare string is consumed and read as null, not treated as an
		// error.
		if (JsonToken.BEGIN_OBJECT != peek)
		{
			in.skipValue();
			return null;
		}
		in.beginObject();

		final Link keyDisplayName = new Link();

		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				case "key":
					keyDisplayName.url = TypeAdapters.STRING.read(in);
					break;
				case "displayName":
					keyDisplayName.label = TypeAdapters.STRING.read(in);
					break;
				// Keys other than these two are skipped, so extra fields in the input are dropped
				// and never written back.
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();

		return keyDisplayName;
	}

	@Override
	public void write(final JsonWriter out, final Link value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}
		// Both keys are always written in this order, whether or not their fields hold values.
		out.beginObject();
		out.name("key");
		if (value.url != null)
		{
			TypeAdapters.STRING.write(out, value.url);
		}
		else
		{
			out.nullValue();
		}
		out.name("displayName");
		if (value.label != null)
		{
			TypeAdapters.STRING.write(out, value.label);
		}
		else
		{
			out.nullValue();
		}
		out.endObject();
	}
}
