/*
 * Maps a SearchCard to and from a JSON object whose keys are short codes ("t", "tx", "si", "ap"
 * and so on). Reading fills a new SearchCard from whichever keys appear, in any order, then
 * rejects the result if a required field is still null. Writing emits every field in a fixed order
 * and throws on the first missing required field. Nested values are handled by a list-of-lists
 * adapter for integers and by the adapter Gson resolves for CardActionPrompt.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards;


import adapters.CommonAdapters;
import cardmodel.CardActionPrompt;
import cardmodel.SearchCard;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class SearchCardAdapter extends TypeAdapter<SearchCard>
{
	// Fields
	private final TypeAdapter<List<Integer>> integerListAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());
	/**
	 * Builds on integerListAdapter, so it must stay declared after it: field initializers run top
	 * to bottom, and reordering would pass null in.
	 */
	private final TypeAdapter<List<List<Integer>>> nestedIntegerListAdapter = new CommonAdapters.ListAdapter<>(integerListAdapter, new CommonAdapters.ArrayListFactory<>());
	private final TypeAdapter<CardActionPrompt> cardActionPromptAdapter;

	static
	{
		TypeToken.get(SearchCard.class);
	}

	// Constructor
	public SearchCardAdapter(final Gson gson)
	{
		// The action prompt adapter comes from Gson's registry for CardActionPrompt, so "ap" is
		// handled by whatever adapter that Gson instance resolves for the type.
		this.cardActionPromptAdapter = gson.getAdapter(CardActionPromptAdapter.TYPE_TOKEN);
	}

	// Override
	@Override
	public SearchCard read(final JsonReader reader) throws IOException
	{
		// Check whether the next token is NULL
		final JsonToken nextToken = reader.peek();
		// A JSON null gives a null card, and so does any non-object value (string, number, array),
		// which is skipped whole rather than raising an error.
		if (JsonToken.NULL == nextToken)
		{
			reader.nextNull();
			return null;
		}
		// Check whether the next token is an object
		else if (JsonToken.BEGIN_OBJECT != nextToken)
		{
			reader.skipValue();
			return null;
		}
		// Begin consuming object
		reader.beginObject();

		// Reified mutation target
		final SearchCard target = new SearchCard();

		// Read name-value pairs
		String name_;
		// If a key repeats, the later value overwrites the earlier one.
		while (reader.hasNext())
		{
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
				// String
				case "tx":
				{
					target.text = TypeAdapters.STRING.read(reader);
					break;
				}
				// String
				case "stx":
				{
					target.subText = TypeAdapters.STRING.read(reader);
					break;
				}
				// List[List[Int]]
				case "si":
				{
					// Example: "si": [[0,3],[5]] becomes a list holding the lists [0,3] and [5].
					target.secondaryIndices = nestedIntegerListAdapter.read(reader);
					break;
				}
				// CardActionPrompt
				case "ap":
				{
					// The nested read may yield null for a JSON null; that is accepted because
					// actionPrompt is not among the required fields.
					target.actionPrompt = cardActionPromptAdapter.read(reader);
					break;
				}
				// String
				case "ii":
				{
					target.imageId = TypeAdapters.STRING.read(reader);
					break;
				}
				// String
				case "iu":
				{
					target.imageUrl = TypeAdapters.STRING.read(reader);
					break;
				}
				// String
				case "cu":
				{
					target.clickUrl = TypeAdapters.STRING.read(reader);
					break;
				}
				// String
				case "sl":
				{
					target.styling = TypeAdapters.STRING.read(reader);
					break;
				}
				// String
				case "at":
				{
					target.attractor = TypeAdapters.STRING.read(reader);
					break;
				}
				default:
				{
					// Unknown keys are skipped so their values, nested or not, do not desync the
					// reader.
					reader.skipValue();
				}
			}
		}

		// Consume end object
		reader.endObject();

		// Required fields must be present
		if (null == target.type)
		{
			// These checks run only after the whole object is consumed, and they report the first
			// missing field in this order. An explicit JSON null for a required key also fails
			// here. Title, actionPrompt and imageUrl may stay null.
			throw new IOException("type cannot be null");
		}
		if (null == target.text)
		{
			throw new IOException("text cannot be null");
		}
		if (null == target.subText)
		{
			throw new IOException("subText cannot be null");
		}
		if (null == target.secondaryIndices)
		{
			throw new IOException("secondaryIndices cannot be null");
		}
		if (null == target.imageId)
		{
			throw new IOException("imageId cannot be null");
		}
		if (null == target.clickUrl)
		{
			throw new IOException("clickUrl cannot be null");
		}
		if (null == target.styling)
		{
			throw new IOException("styling cannot be null");
		}
		if (null == target.attractor)
		{
			throw new IOException("attractor cannot be null");
		}

		return target;
	}

	// Override
	@Override
	public void write(final JsonWriter writer, final SearchCard value) throws IOException
	{
		// Check whether the value is NULL
		if (null == value)
		{
			// A null card is written as a JSON null, matching what read returns for null.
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
			// The name "type" is already emitted when this throws, and any earlier output stays in
			// the writer.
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
			// Optional fields are written as explicit nulls. Whether the pair survives depends on
			// the writer's serializeNulls setting.
			writer.nullValue();
		}

		// Required field: text
		writer.name("tx");
		final String text = value.text;
		if (null == text)
		{
			throw new IOException("text cannot be null");
		}
		TypeAdapters.STRING.write(writer, text);

		// Required field: subText
		writer.name("stx");
		final String subText = value.subText;
		if (null == subText)
		{
			throw new IOException("subText cannot be null");
		}
		TypeAdapters.STRING.write(writer, subText);

		// Required field: secondaryIndices
		writer.name("si");
		final List<List<Integer>> secondaryIndices = value.secondaryIndices;
		if (null == secondaryIndices)
		{
			throw new IOException("secondaryIndices cannot be null");
		}
		// Produces an array of integer arrays, the inverse of the "si" read above.
		nestedIntegerListAdapter.write(writer, secondaryIndices);

		// Write name-value pairs
		writer.name("ap");
		final CardActionPrompt actionPrompt = value.actionPrompt;
		if (null != actionPrompt)
		{
			cardActionPromptAdapter.write(writer, actionPrompt);
		}
		else
		{
			writer.nullValue();
		}

		// Required field: imageId
		writer.name("ii");
		final String imageId = value.imageId;
		if (null == imageId)
		{
			throw new IOException("imageId cannot be null");
		}
		TypeAdapters.STRING.write(writer, imageId);

		// Write name-value pairs
		writer.name("iu");
		final String imageUrl = value.imageUrl;
		if (null != imageUrl)
		{
			TypeAdapters.STRING.write(writer, imageUrl);
		}
		else
		{
			writer.nullValue();
		}

		// Required field: clickUrl
		writer.name("cu");
		final String clickUrl = value.clickUrl;
		if (null == clickUrl)
		{
			throw new IOException("clickUrl cannot be null");
		}
		TypeAdapters.STRING.write(writer, clickUrl);

		// Required field: styling
		writer.name("sl");
		final String styling = value.styling;
		if (null == styling)
		{
			throw new IOException("styling cannot be null");
		}
		TypeAdapters.STRING.write(writer, styling);

		// Required field: attractor
		writer.name("at");
		final String attractor = value.attractor;
		if (null == attractor)
		{
			throw new IOException("attractor cannot be null");
		}
		TypeAdapters.STRING.write(writer, attractor);

		// End writing object
		writer.endObject();
	}
}
