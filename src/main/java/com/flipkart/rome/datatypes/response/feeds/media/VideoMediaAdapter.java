/*
 * Converts ProductList to and from a JSON video media object: a list of ProductItem sources,
 * aspectRatio, an optional theaterModeCallOut, groupId, autoPlay, a thumbnail image and
 * durationInSec. Source elements go through the adapter Gson returns for
 * MediaSourceAdapter.TYPE_TOKEN, wrapped in a CommonAdapters.ListAdapter; the call-out and
 * thumbnail adapters also come from Gson. Reading accepts any key order and skips unknown keys,
 * then requires sources, groupId and thumbnail; writing enforces the same three while emitting a
 * fixed order.
 */
package com.flipkart.rome.datatypes.response.feeds.media;

import app.ui.CallOut;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.order.ProductItem;
import app.model.order.ProductList;
import wrapper.ValueWrapper;

public final class VideoMediaAdapter extends TypeAdapter<ProductList> {
	public static final TypeToken<ProductList> TYPE_TOKEN = TypeToken.get(ProductList.class);

	private final TypeAdapter<ProductItem> sourceAdapter;
	private final TypeAdapter<List<ProductItem>> sourcesAdapter;
	private final TypeAdapter<ValueWrapper<CallOut>> theaterModeCallOutAdapter;
	/**
	 * Resolved through ImageValueAdapter's type token, the same lookup VideoPlayerControlsAdapter
	 * uses for its buttons.
	 */
	private final TypeAdapter<ImageComponent> thumbnailAdapter;

	@SuppressWarnings("unchecked")
	public VideoMediaAdapter(final Gson context) {
		final TypeToken<ValueWrapper<CallOut>> theaterModeCallOut = (TypeToken<ValueWrapper<CallOut>>) TypeToken.getParameterized(ValueWrapper.class,
				CallOut.class);
		sourceAdapter = context.getAdapter(MediaSourceAdapter.TYPE_TOKEN);
		// Built around sourceAdapter, so it has to come after that lookup.
		sourcesAdapter = new CommonAdapters.ListAdapter<>(sourceAdapter, new CommonAdapters.ArrayListFactory<>());
		theaterModeCallOutAdapter = context.getAdapter(theaterModeCallOut);
		thumbnailAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
	}

	@Override
	public ProductList read(final JsonReader in) throws IOException {
		// A JSON null yields null, and a non-object value such as a bare array is skipped whole
		// and also yields null, so callers cannot tell the two apart.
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
		ProductList result = new ProductList();
		while (in.hasNext()) {
			final String name = in.nextName();
			switch (name) {
				case "theaterModeCallOut":
					result.theaterModeCallOut = theaterModeCallOutAdapter.read(in);
					continue;
				case "durationInSec":
					result.durationInSec = CommonAdapters.NumberAdapter2.read(in, result.durationInSec);
					continue;
				case "sources":
					result.sources = sourcesAdapter.read(in);
					continue;
				case "autoPlay":
					// autoPlay, aspectRatio and durationInSec pass their current field value into
					// the CommonAdapters helpers and stay optional on read.
					result.autoPlay = CommonAdapters.BooleanAdapter.read(in, result.autoPlay);
					continue;
				case "thumbnail":
					result.thumbnail = thumbnailAdapter.read(in);
					continue;
				case "aspectRatio":
					result.aspectRatio = CommonAdapters.DoubleAdapter.read(in, result.aspectRatio);
					continue;
				case "groupId":
					result.groupId = TypeAdapters.STRING.read(in);
					continue;
				default:
					in.skipValue();
					continue;
			}
		}
		in.endObject();
		// Checked in the order sources, groupId, thumbnail; an object with only a thumbnail fails
		// on sources.
		if (result.sources == null) {
			throw new IOException("sources cannot be null");
		} else if (result.groupId == null) {
			throw new IOException("groupId cannot be null");
		} else if (result.thumbnail == null) {
			throw new IOException("thumbnail cannot be null");
		}
		return result;
	}

	@Override
	public void write(final JsonWriter out, final ProductList value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		// Key order on output is sources, aspectRatio, theaterModeCallOut, groupId, autoPlay,
		// thumbnail, durationInSec; each required value is checked just after its name is written,
		// so a failure leaves a partial object in the writer.
		out.beginObject();
		out.name("sources");
		final List<ProductItem> videoSources = value.sources;
		if (videoSources == null) {
			throw new IOException("sources cannot be null");
		}
		sourcesAdapter.write(out, videoSources);
		out.name("aspectRatio");
		out.value(value.aspectRatio);
		out.name("theaterModeCallOut");
		final ValueWrapper<CallOut> theaterModeCallOut = value.theaterModeCallOut;
		if (theaterModeCallOut != null) {
			theaterModeCallOutAdapter.write(out, theaterModeCallOut);
		} else {
			out.nullValue();
		}
		out.name("groupId");
		final String groupId = value.groupId;
		if (groupId == null) {
			throw new IOException("groupId cannot be null");
		}
		TypeAdapters.STRING.write(out, groupId);
		out.name("autoPlay");
		out.value(value.autoPlay);
		out.name("thumbnail");
		final ImageComponent thumbnail = value.thumbnail;
		if (thumbnail == null) {
			throw new IOException("thumbnail cannot be null");
		}
		thumbnailAdapter.write(out, thumbnail);
		out.name("durationInSec");
		out.value(value.durationInSec);
		out.endObject();
	}

}
