/*
 * Converts models.TrackingWrapper, which holds one optional omnitureInfo value, by delegating it
 * to the adapter Gson returns for OmnitureInfoTypeAdapter.typeToken. read returns null for JSON
 * null or a non-object value. Otherwise it returns an instance even when omnitureInfo is absent.
 * write emits just the single key.
 */
package com.flipkart.rome.datatypes.response.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TrackingWrapperTypeAdapter extends TypeAdapter<models.TrackingWrapper> {
	static {
		TypeToken.get(models.TrackingWrapper.class);
	}

	/**
	 * This adapter is resolved once in the constructor from the given Gson, so nested omnitureInfo
	 * JSON is parsed and written by whatever that Gson has registered for the token.
	 */
	private final TypeAdapter<app.cart.model.WrapperData> omnitureInfoAdapter;

	public TrackingWrapperTypeAdapter(final Gson gson) {
		omnitureInfoAdapter = gson.getAdapter(OmnitureInfoTypeAdapter.typeToken);
	}

	@Override public models.TrackingWrapper read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A non-object value is skipped whole and read as null, not as an empty wrapper.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.TrackingWrapper instance = new models.TrackingWrapper();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "omnitureInfo": {
					instance.omnitureInfo = omnitureInfoAdapter.read(reader);
					break;
				}
				// Every key other than omnitureInfo is skipped with its value, so {"x":1} reads as
				// a wrapper with nothing set.
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.TrackingWrapper instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("omnitureInfo");
		// An unset omnitureInfo is written as a null value, and the delegate is never called with
		// null.
		if (instance.omnitureInfo != null) {
			omnitureInfoAdapter.write(writer, instance.omnitureInfo);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
