/*
 * Converts ProductItem to and from a JSON media source object with type, url, resolution and
 * sourceType keys, storing sourceType in productName. It follows the same handling as
 * MediaItemAdapter for a different model class: unknown keys and non-object values are skipped,
 * and type, url and sourceType are required on both read and write. VideoMediaAdapter resolves its
 * list element adapter through this class's TYPE_TOKEN.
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

import app.model.order.ProductItem;

public final class MediaSourceAdapter extends TypeAdapter<ProductItem> {
	public static final TypeToken<ProductItem> TYPE_TOKEN = TypeToken.get(ProductItem.class);

	/**
	 * The Gson argument is unused because every field uses a fixed string or double adapter.
	 */
	public MediaSourceAdapter(final Gson context) {
	}

	@Override
	public ProductItem read(final JsonReader in) throws IOException {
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
		ProductItem result = new ProductItem();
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
					// A repeated resolution key is read again, with the value from the earlier
					// occurrence passed to DoubleAdapter.
					result.resolution = CommonAdapters.DoubleAdapter.read(in, result.resolution);
					continue;
				case "sourceType":
					result.productName = TypeAdapters.STRING.read(in);
					continue;
				default:
					in.skipValue();
					continue;
			}
		}
		in.endObject();
		// Required fields are checked only after endObject, in the order type, url, sourceType;
		// resolution may be absent.
		if (result.type == null) {
			throw new IOException("type cannot be null");
		} else if (result.url == null) {
			throw new IOException("url cannot be null");
		} else if (result.productName == null) {
			throw new IOException("sourceType cannot be null");
		}
		return result;
	}

	@Override
	public void write(final JsonWriter out, final ProductItem value) throws IOException {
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
		// resolution is written with no null check and sits between url and sourceType in the
		// output.
		out.name("resolution");
		out.value(value.resolution);
		out.name("sourceType");
		final String sourceType = value.productName;
		if (sourceType == null) {
			throw new IOException("sourceType cannot be null");
		}
		TypeAdapters.STRING.write(out, sourceType);
		out.endObject();
	}

}
