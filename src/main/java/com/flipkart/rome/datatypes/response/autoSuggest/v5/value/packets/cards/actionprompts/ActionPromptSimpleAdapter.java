package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.transaction.TransactionDetail;

import java.io.IOException;

/**
 * Maps TransactionDetail to keys "type" (required in both directions) and "t" (optional).
 */
public final class ActionPromptSimpleAdapter extends TypeAdapter<TransactionDetail>
{
	static
	{
		TypeToken.get(TransactionDetail.class);
	}

	// Constructor
	public ActionPromptSimpleAdapter(final Gson gson)
	{
	}

	// Override
	@Override
	public TransactionDetail read(final JsonReader reader) throws IOException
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
		final TransactionDetail target = new TransactionDetail();

		// Read name-value pairs
		String name_;
		while (reader.hasNext())
		{
			// Keys may come in any order. A repeated key overwrites the earlier value, and unknown
			// keys are skipped.
			name_ = reader.nextName();

			// Switch over name
			switch (name_)
			{
				// String
				case "type":
				{
					target.type = TypeAdapters.STRING.read(reader);
					break;
				}
				// String
				case "t":
				{
					target.title = TypeAdapters.STRING.read(reader);
					break;
				}
				default:
				{
					reader.skipValue();
				}
			}
		}

		// Consume end object
		reader.endObject();

		// Required fields must be present
		if (null == target.type)
		{
			// This runs after endObject, so the whole object has already been consumed when it
			// fails.
			throw new IOException("type cannot be null");
		}

		return target;
	}

	// Override
	@Override
	public void write(final JsonWriter writer, final TransactionDetail value) throws IOException
	{
		// Check whether the value is NULL
		if (null == value)
		{
			writer.nullValue();
			return;
		}

		// Begin writing object
		writer.beginObject();

		// Required field: type
		writer.name("type");
		final String type = value.type;
		if (null == type)
		{
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(writer, type);

		// Write name-value pairs
		writer.name("t");
		final String title = value.title;
		if (null != title)
		{
			TypeAdapters.STRING.write(writer, title);
		}
		else
		{
			// Written as an explicit null. Whether the key reaches the output depends on the
			// writer's serializeNulls setting.
			writer.nullValue();
		}

		// End writing object
		writer.endObject();
	}
}
