/*
 * Converts OfferList to and from a JSON object with a list of OfferItem sources, aspectRatio, an
 * optional theaterModeCallOut and displayDurationInSec. Each list element goes through the adapter
 * Gson returns for MediaItemAdapter.TYPE_TOKEN, wrapped here in a CommonAdapters.ListAdapter
 * backed by ArrayListFactory instead of being requested from Gson as a list type. sources is the
 * only required field.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.ui.CallOut;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.order.OfferItem;
import app.model.order.OfferList;
import wrapper.ValueWrapper;

public final class MediaSourceGroupAdapter extends TypeAdapter<OfferList> {
	public static final TypeToken<OfferList> TYPE_TOKEN = TypeToken.get(OfferList.class);

	private final TypeAdapter<OfferItem> sourceAdapter;
	private final TypeAdapter<List<OfferItem>> sourcesAdapter;
	private final TypeAdapter<ValueWrapper<CallOut>> theaterModeCallOutAdapter;

	@SuppressWarnings("unchecked")
	public MediaSourceGroupAdapter(final Gson context) {
		final TypeToken<ValueWrapper<CallOut>> theaterModeCallOut = (TypeToken<ValueWrapper<CallOut>>) TypeToken.getParameterized(ValueWrapper.class,
				CallOut.class);
		// The element adapter must be fetched before the list adapter is built, since the list
		// adapter wraps it.
		sourceAdapter = context.getAdapter(MediaItemAdapter.TYPE_TOKEN);
		sourcesAdapter = new CommonAdapters.ListAdapter<>(sourceAdapter, new CommonAdapters.ArrayListFactory<>());
		theaterModeCallOutAdapter = context.getAdapter(theaterModeCallOut);
	}

	@Override
	public OfferList read(final JsonReader in) throws IOException {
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
		OfferList result = new OfferList();
		while (in.hasNext()) {
			final String name = in.nextName();
			switch (name) {
				case "theaterModeCallOut":
					result.theaterModeCallOut = theaterModeCallOutAdapter.read(in);
					continue;
				case "displayDurationInSec":
					// displayDurationInSec and aspectRatio are read through CommonAdapters helpers
					// with the field's current value passed in, and both are optional on read.
					result.displayDurationInSec = CommonAdapters.NumberAdapter2.read(in, result.displayDurationInSec);
					continue;
				case "sources":
					result.sources = sourcesAdapter.read(in);
					continue;
				case "aspectRatio":
					result.aspectRatio = CommonAdapters.DoubleAdapter.read(in, result.aspectRatio);
					continue;
				default:
					in.skipValue();
					continue;
			}
		}
		in.endObject();
		// A missing sources key fails the whole read, even when every other key was present.
		if (result.sources == null) {
			throw new IOException("sources cannot be null");
		}
		return result;
	}

	@Override
	public void write(final JsonWriter out, final OfferList value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		// Write order is sources, aspectRatio, theaterModeCallOut, displayDurationInSec; only
		// sources is checked, and a null call-out is written as JSON null.
		out.name("sources");
		final List<OfferItem> sources = value.sources;
		if (sources == null) {
			throw new IOException("sources cannot be null");
		}
		sourcesAdapter.write(out, sources);
		out.name("aspectRatio");
		out.value(value.aspectRatio);
		out.name("theaterModeCallOut");
		final ValueWrapper<CallOut> theaterModeCallOut = value.theaterModeCallOut;
		if (theaterModeCallOut != null) {
			theaterModeCallOutAdapter.write(out, theaterModeCallOut);
		} else {
			out.nullValue();
		}
		out.name("displayDurationInSec");
		out.value(value.displayDurationInSec);
		out.endObject();
	}

}
