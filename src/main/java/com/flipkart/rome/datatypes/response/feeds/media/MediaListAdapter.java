/*
 * Converts a generic ItemGroup<T> to and from a JSON object holding a sources list, an aspectRatio
 * number and an optional theaterModeCallOut. The element type of sources is fixed at construction
 * from the type handed in by the package factory, and both the list and call-out adapters come
 * from Gson, so list elements are read with whatever adapter Gson holds for T. Only sources is
 * required, on both read and write.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.ui.CallOut;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.order.ItemGroup;
import app.model.order.Priced;
import wrapper.ValueWrapper;

public final class MediaListAdapter<T extends Priced> extends TypeAdapter<ItemGroup<T>> {
	/**
	 * Resolved for a List of the first constructor type argument, e.g. List<ProductItem> when the
	 * factory saw ItemGroup<ProductItem>.
	 */
	private final TypeAdapter<List<T>> sourcesAdapter;
	private final TypeAdapter<ValueWrapper<CallOut>> theaterModeCallOutAdapter;

	/**
	 * At least one type is required; an empty array makes type[0] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	@SuppressWarnings("unchecked")
	public MediaListAdapter(final Gson context, final Type... type) {
		// only the first type argument is used as the element type of the sources list
		final TypeToken<List<T>> listOfTs = (TypeToken<List<T>>) TypeToken.getParameterized(List.class,
				TypeToken.get(type[0]).getType());
		final TypeToken<ValueWrapper<CallOut>> theaterModeCallOut = (TypeToken<ValueWrapper<CallOut>>) TypeToken.getParameterized(ValueWrapper.class,
				CallOut.class);
		sourcesAdapter = context.getAdapter(listOfTs);
		theaterModeCallOutAdapter = context.getAdapter(theaterModeCallOut);
	}

	@Override
	public ItemGroup<T> read(final JsonReader in) throws IOException {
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
		ItemGroup<T> result = new ItemGroup<>();
		while (in.hasNext()) {
			final String name = in.nextName();
			switch (name) {
				case "theaterModeCallOut":
					// JSON keys land in differently named fields: theaterModeCallOut into summary,
					// sources into entries, aspectRatio into total.
					result.summary = theaterModeCallOutAdapter.read(in);
					continue;
				case "sources":
					result.entries = sourcesAdapter.read(in);
					continue;
				case "aspectRatio":
					result.total = CommonAdapters.DoubleAdapter.read(in, result.total);
					continue;
				default:
					in.skipValue();
					continue;
			}
		}
		in.endObject();
		if (result.entries == null) {
			throw new IOException("sources cannot be null");
		}
		return result;
	}

	@Override
	public void write(final JsonWriter out, final ItemGroup<T> value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		// Written first and checked before anything else inside the object, so a missing list
		// fails right after the opening brace and key.
		out.name("sources");
		final List<T> sources = value.entries;
		if (sources == null) {
			throw new IOException("sources cannot be null");
		}
		sourcesAdapter.write(out, sources);
		out.name("aspectRatio");
		out.value(value.total);
		out.name("theaterModeCallOut");
		final ValueWrapper<CallOut> theaterModeCallOut = value.summary;
		if (theaterModeCallOut != null) {
			theaterModeCallOutAdapter.write(out, theaterModeCallOut);
		} else {
			out.nullValue();
		}
		out.endObject();
	}

}
