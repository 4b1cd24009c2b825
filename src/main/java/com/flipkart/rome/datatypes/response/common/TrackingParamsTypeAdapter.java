/*
 * Converts models.TrackingParams to and from JSON. dismissParams and impressionParams are
 * string-to-string maps, handled by a single MapAdapter built in the constructor, and both are
 * required when reading and when writing. read also accepts the optional string fields
 * trackingPageName and tag. write emits the two maps first, followed by trackingPageName.
 */
package com.flipkart.rome.datatypes.response.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class TrackingParamsTypeAdapter extends TypeAdapter<models.TrackingParams> {
	static {
		TypeToken.get(models.TrackingParams.class);
	}

	/**
	 * This adapter is built directly from Gson's STRING adapters for keys and values rather than
	 * fetched from gson, and both map fields share it.
	 */
	private final TypeAdapter<Map<String, String>> mapAdapter;

	public TrackingParamsTypeAdapter(final Gson gson) {
		mapAdapter = new adapters.GsonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING,
				new adapters.GsonAdapters.MapFactory<>());
	}

	@Override public models.TrackingParams read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A non-object value is consumed and yields null, so the required-map checks below don't
		// apply to it.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.TrackingParams instance = new models.TrackingParams();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "dismissParams": {
					instance.dismissParams = mapAdapter.read(reader);
					break;
				}
				case "impressionParams": {
					instance.impressionParams = mapAdapter.read(reader);
					break;
				}
				case "trackingPageName": {
					instance.trackingPageName = TypeAdapters.STRING.read(reader);
					break;
				}
				case "tag": {
					instance.tag = TypeAdapters.STRING.read(reader);
					break;
				}
				// An unknown key is skipped along with its whole value.
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		// These checks run after the object is fully consumed, and dismissParams is checked first:
		// an object that lacks both maps reports dismissParams.
		if (null == instance.dismissParams) {
			throw new IOException("dismissParams cannot be null");
		}
		if (null == instance.impressionParams) {
			throw new IOException("impressionParams cannot be null");
		}
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.TrackingParams instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("dismissParams");
		// The "dismissParams" name is already in the output when this throws, so the writer holds
		// a partial object.
		if (null == instance.dismissParams) {
			throw new IOException("dismissParams cannot be null");
		}
		mapAdapter.write(writer, instance.dismissParams);
		writer.name("impressionParams");
		if (null == instance.impressionParams) {
			throw new IOException("impressionParams cannot be null");
		}
		// The required maps are written with no null branch, since the checks just above have
		// already rejected null.
		mapAdapter.write(writer, instance.impressionParams);
		writer.name("trackingPageName");
		if (instance.trackingPageName != null) {
			TypeAdapters.STRING.write(writer, instance.trackingPageName);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
