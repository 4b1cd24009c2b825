/*
 * Converts OfferItem to and from a JSON media source object with type, url, resolution and
 * sourceType keys, where sourceType is stored in offerName. Reading skips unknown keys and
 * non-object values, then demands type, url and sourceType; writing checks the same three strings
 * and emits the keys in a fixed order. MediaSourceGroupAdapter requests the adapter for this
 * TYPE_TOKEN from Gson, which the package factory answers with this class.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.order.OfferItem;

public final class MediaItemAdapter extends TypeAdapter<OfferItem> {
	public static final TypeToken<OfferItem> TYPE_TOKEN = TypeToken.get(OfferItem.class);

	/**
	 * No nested adapters are needed, so the Gson argument goes unused.
	 */
	public MediaItemAdapter(final Gson context) {
	}

	@Override
	public OfferItem read(final JsonReader in) throws IOException {
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		OfferItem result = new OfferItem();
		while (in.hasNext()) {
			final String name = in.nextName();
			switch (name) {
				case "type":
					result.type = TypeAdapters.STRING.read(in);
					continue;
				case "url":
					result.url = TypeAdapters.STRING.read(in);
					continue;
				case "resolution":
					// resolution goes through DoubleAdapter with the current value passed in; it
					// is optional on read and written without a null check.
					result.resolution = CommonAdapters.DoubleAdapter.read(in, result.resolution);
					continue;
				case "sourceType":
					result.offerName = TypeAdapters.STRING.read(in);
					continue;
				default:
					in.skipValue();
					continue;
			}
		}
		in.endObject();
		// Checks run in the order type, url, sourceType, so an object missing both url and
		// sourceType fails with the url message.
		if (result.type == null) {
			throw new IOException("type cannot be null");
		} else if (result.url == null) {
			throw new IOException("url cannot be null");
		} else if (result.offerName == null) {
			throw new IOException("sourceType cannot be null");
		}
		return result;
	}

	@Override
	public void write(final JsonWriter out, final OfferItem value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("type");
		final String datatype = value.type;
		if (datatype == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(out, datatype);
		out.name("url");
		final String url = value.url;
		if (url == null) {
			throw new IOException("url cannot be null");
		}
		TypeAdapters.STRING.write(out, url);
		out.name("resolution");
		out.value(value.resolution);
		out.name("sourceType");
		final String offerName = value.offerName;
		if (offerName == null) {
			throw new IOException("sourceType cannot be null");
		}
		TypeAdapters.STRING.write(out, offerName);
		out.endObject();
	}

}
