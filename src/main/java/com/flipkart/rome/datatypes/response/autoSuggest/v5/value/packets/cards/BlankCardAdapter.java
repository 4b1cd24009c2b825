package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards;

import cardmodel.BlankCard;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * BlankCard carries no fields. Any object reads as a new empty BlankCard, and every value writes
 * as {}.
 */
public final class BlankCardAdapter extends TypeAdapter<BlankCard>
{
	static
	{
		TypeToken.get(BlankCard.class);
	}

	// Constructor
	public BlankCardAdapter(final Gson gson)
	{
	}

	// Override
	@Override
	public BlankCard read(final JsonReader reader) throws IOException
	{
		// Check whether the next token is NULL
		final JsonToken nextToken = reader.peek();
		if (JsonToken.NULL == nextToken)
		{
			reader.nextNull();
			return null;
		}
		// Check whether the next token is an object
		else if (JsonToken.BEGIN_OBJECT != nextToken)
		{
			// Any value that is not an object is consumed and read as null instead of failing.
			reader.skipValue();
			return null;
		}
		// Begin consuming object
		reader.beginObject();

		// Reified mutation target
		final BlankCard target = new BlankCard();

		// Skip every name-value pair
		while (reader.hasNext())
		{
			// Every member is discarded, so input contents never affect the result. The name must
			// be consumed before its value can be skipped.
			reader.nextName();
			reader.skipValue();
		}

		// Consume end object
		reader.endObject();

		return target;
	}

	// Override
	@Override
	public void write(final JsonWriter writer, final BlankCard value) throws IOException
	{
		// Check whether the value is NULL
		if (null == value)
		{
			writer.nullValue();
			return;
		}

		// Begin writing object
		writer.beginObject();

		// End writing object
		writer.endObject();
	}
}
