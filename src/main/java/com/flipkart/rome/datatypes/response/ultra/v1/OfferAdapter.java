/*
 * Maps an ItemDetails to and from a flat JSON object of sixteen keys. Each key is tied to one
 * ItemDetails field under a different name, such as "santaOfferId" to name and
 * "createdOnTimestamp" to price. Eleven strings go through Gson's STRING adapter, three numbers
 * through CommonAdapters.DOUBLE_ADAPTER, and two flags through Gson's BOOLEAN adapter. The read
 * switch and the write sequence carry the same key-to-field pairs, so a change to one must be
 * mirrored in the other, or values will not survive a round trip. OffersResponseAdapter uses
 * TYPE_TOKEN to get this adapter from Gson for its list of offers.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.ItemDetails;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OfferAdapter extends TypeAdapter<ItemDetails>
{
	public static final TypeToken<ItemDetails> TYPE_TOKEN = TypeToken.get(ItemDetails.class);

	/**
	 * The Gson argument is unused, because every field relies on a fixed static adapter.
	 */
	@SuppressWarnings("unused")
	public OfferAdapter(final Gson gson)
	{
	}

	@Override
	public ItemDetails read(final JsonReader in) throws IOException
	{
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek)
		{
			in.nextNull();
			return null;
		}
		// Non-object values are skipped whole and give null rather than an exception.
		if (JsonToken.BEGIN_OBJECT != peek)
		{
			in.skipValue();
			return null;
		}
		in.beginObject();

		final ItemDetails offer = new ItemDetails();

		while (in.hasNext())
		{
			final String name = in.nextName();
			switch (name)
			{
				// No key is required: a field whose key is absent keeps whatever a new ItemDetails
				// holds, and a repeated key keeps its last value.
				case "id":
					offer.id = TypeAdapters.STRING.read(in);
					break;
				case "santaOfferId":
					offer.name = TypeAdapters.STRING.read(in);
					break;
				case "summary":
					offer.type = TypeAdapters.STRING.read(in);
					break;
				case "offerId":
					offer.code = TypeAdapters.STRING.read(in);
					break;
				case "merchantId":
					offer.status = TypeAdapters.STRING.read(in);
					break;
				// "createdOnTimestamp" is read as a Double into price; "activeFrom" and
				// "activeTill" below go the same way into weight and discount.
				case "createdOnTimestamp":
					offer.price = CommonAdapters.DOUBLE_ADAPTER.read(in);
					break;
				case "offerSubText":
					offer.currency = TypeAdapters.STRING.read(in);
					break;
				case "offerText":
					offer.unit = TypeAdapters.STRING.read(in);
					break;
				case "activeFrom":
					offer.weight = CommonAdapters.DOUBLE_ADAPTER.read(in);
					break;
				case "activeTill":
					offer.discount = CommonAdapters.DOUBLE_ADAPTER.read(in);
					break;
				case "staticOfferLogoUrl":
					offer.description = TypeAdapters.STRING.read(in);
					break;
				case "dynamicOfferLogoUrl":
					offer.imageUrl = TypeAdapters.STRING.read(in);
					break;
				// "active" and "hidden" fill enabled and featured, read and written through
				// TypeAdapters.BOOLEAN.
				case "active":
					offer.enabled = TypeAdapters.BOOLEAN.read(in);
					break;
				case "hidden":
					offer.featured = TypeAdapters.BOOLEAN.read(in);
					break;
				case "applicableFor":
					offer.label = TypeAdapters.STRING.read(in);
					break;
				case "offerDetails":
					offer.note = TypeAdapters.STRING.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();

		return offer;
	}

	@Override
	public void write(final JsonWriter out, final ItemDetails value) throws IOException
	{
		if (value == null)
		{
			out.nullValue();
			return;
		}

		// Write emits all sixteen keys in the same order as the read switch and writes JSON null
		// for any null field, so the output always carries the full key set.
		out.beginObject();
		out.name("id");
		if (value.id != null)
		{
			TypeAdapters.STRING.write(out, value.id);
		}
		else
		{
			out.nullValue();
		}
		out.name("santaOfferId");
		if (value.name != null)
		{
			TypeAdapters.STRING.write(out, value.name);
		}
		else
		{
			out.nullValue();
		}
		out.name("summary");
		if (value.type != null)
		{
			TypeAdapters.STRING.write(out, value.type);
		}
		else
		{
			out.nullValue();
		}
		out.name("offerId");
		if (value.code != null)
		{
			TypeAdapters.STRING.write(out, value.code);
		}
		else
		{
			out.nullValue();
		}
		out.name("merchantId");
		if (value.status != null)
		{
			TypeAdapters.STRING.write(out, value.status);
		}
		else
		{
			out.nullValue();
		}
		out.name("createdOnTimestamp");
		// DOUBLE_ADAPTER is called only with a non-null value, and a null price becomes a JSON
		// null at the same key.
		if (value.price != null)
		{
			CommonAdapters.DOUBLE_ADAPTER.write(out, value.price);
		}
		else
		{
			out.nullValue();
		}
		out.name("offerSubText");
		if (value.currency != null)
		{
			TypeAdapters.STRING.write(out, value.currency);
		}
		else
		{
			out.nullValue();
		}
		out.name("offerText");
		if (value.unit != null)
		{
			TypeAdapters.STRING.write(out, value.unit);
		}
		else
		{
			out.nullValue();
		}
		out.name("activeFrom");
		if (value.weight != null)
		{
			CommonAdapters.DOUBLE_ADAPTER.write(out, value.weight);
		}
		else
		{
			out.nullValue();
		}
		out.name("activeTill");
		if (value.discount != null)
		{
			CommonAdapters.DOUBLE_ADAPTER.write(out, value.discount);
		}
		else
		{
			out.nullValue();
		}
		out.name("staticOfferLogoUrl");
		if (value.description != null)
		{
			TypeAdapters.STRING.write(out, value.description);
		}
		else
		{
			out.nullValue();
		}
		out.name("dynamicOfferLogoUrl");
		if (value.imageUrl != null)
		{
			TypeAdapters.STRING.write(out, value.imageUrl);
		}
		else
		{
			out.nullValue();
		}
		out.name("active");
		// The flags are boxed Booleans, so a null field is written as JSON null, which is
		// different from false.
		if (value.enabled != null)
		{
			TypeAdapters.BOOLEAN.write(out, value.enabled);
		}
		else
		{
			out.nullValue();
		}
		out.name("hidden");
		if (value.featured != null)
		{
			TypeAdapters.BOOLEAN.write(out, value.featured);
		}
		else
		{
			out.nullValue();
		}
		out.name("applicableFor");
		if (value.label != null)
		{
			TypeAdapters.STRING.write(out, value.label);
		}
		else
		{
			out.nullValue();
		}
		out.name("offerDetails");
		if (value.note != null)
		{
			TypeAdapters.STRING.write(out, value.note);
		}
		else
		{
			out.nullValue();
		}
		out.endObject();
	}
}
