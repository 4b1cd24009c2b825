/*
 * Maps a Token to and from a JSON object with a single "grantToken" string key, held in
 * Token.token. Reading accepts absent, unknown and non-object input: a JSON null and any
 * non-object value both give null, and unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.Token;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GrantTokenAdapter extends TypeAdapter<Token>
{
	// The type token is created when the class loads; the result is not kept.
	static
	{
		TypeToken.get(Token.class);
	}

	/**
	 * The Gson argument is not used, since the only field goes through Gson's built-in STRING
	 * adapter.
	 */
	@SuppressWarnings("unused")
	public GrantTokenAdapter(final Gson gson)
	{
	}

	@Override
	public Token read(final JsonReader in) throws IOException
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

		final Token token = new Token();

		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				case "grantToken":
					// If "grantToken" repeats, the last value wins; a JSON null stores null.
					token.token = TypeAdapters.STRING.read(in);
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
	public void write(final JsonWriter out, final Token value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("grantToken");
		// A null token is written as an explicit null, so the output is always a one-key object.
		if (value.token != null)
		{
			TypeAdapters.STRING.write(out, value.token);
		}
		else
		{
			out.nullValue();
		}
		out.endObject();
	}
}
