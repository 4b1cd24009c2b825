/*
 * Maps a Notice to and from a JSON object with a single "paymentToken" string, held in
 * Notice.text. A JSON null and any non-object value read as null, and unknown keys are skipped.
 * Write always emits the one key, as JSON null when text is null.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.Notice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PaymentTokenAdapter extends TypeAdapter<Notice>
{
	// The type token is created when the class loads; the result is not kept.
	static
	{
		TypeToken.get(Notice.class);
	}

	/**
	 * The Gson argument is unused, since the field's adapter is Gson's static STRING adapter.
	 */
	@SuppressWarnings("unused")
	public PaymentTokenAdapter(final Gson gson)
	{
	}

	@Override
	public Notice read(final JsonReader in) throws IOException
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

		final Notice token = new Notice();

		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				// A repeated "paymentToken" key overwrites text, so the last one in the object
				// wins.
				case "paymentToken":
					token.text = TypeAdapters.STRING.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();

		return token;
	}

	@Override
	public void write(final JsonWriter out, final Notice value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("paymentToken");
		if (value.text != null)
		{
			TypeAdapters.STRING.write(out, value.text);
		}
		else
		{
			out.nullValue();
		}
		out.endObject();
	}
}
