/*
 * Converts models.BottomSheetConfig to and from a JSON object with Gson's streaming API. read
 * fills a new instance key by key, using Gson's built-in STRING and BOOLEAN adapters and the
 * adapters.GsonAdapters number adapters, and skips unknown keys. contentMode is the one required
 * field: read rejects an object without it, and write refuses to emit an instance that lacks it.
 * write emits all nine keys in a fixed order and passes a null value for any unset optional field.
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

public final class BottomSheetConfigTypeAdapter extends TypeAdapter<models.BottomSheetConfig> {
	/**
	 * Public token for models.BottomSheetConfig, in the form other adapters in this package pass
	 * to gson.getAdapter to fetch a registered adapter.
	 */
	public static final TypeToken<models.BottomSheetConfig> typeToken = TypeToken.get(models.BottomSheetConfig.class);

	public BottomSheetConfigTypeAdapter(final Gson gson) {
	}

	@Override public models.BottomSheetConfig read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		// A JSON null is consumed and read as a missing config rather than an empty one.
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// Any other kind of value, such as a string or an array, is consumed whole with skipValue
		// so the reader moves on to the next sibling, and null is returned.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.BottomSheetConfig instance = new models.BottomSheetConfig();
		while (reader.hasNext()) {
			// Each key overwrites its field, so if a key repeats, its last value wins; a key that
			// is left out is never assigned here.
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "contentMode": {
					instance.contentMode = TypeAdapters.STRING.read(reader);
					break;
				}
				case "peekPercentage": {
					instance.peekPercentage = adapters.GsonAdapters.DoubleAdapter.read(reader);
					break;
				}
				case "showNotch": {
					// showNotch, hideable and hideActionBar all go through TypeAdapters.BOOLEAN and stay
					// null when their key is absent.
					instance.showNotch = TypeAdapters.BOOLEAN.read(reader);
					break;
				}
				case "peekHeight": {
					instance.peekHeight = adapters.GsonAdapters.IntegerAdapter.read(reader);
					break;
				}
				case "backgroundColor": {
					instance.backgroundColor = TypeAdapters.STRING.read(reader);
					break;
				}
				case "hideable": {
					instance.hideable = TypeAdapters.BOOLEAN.read(reader);
					break;
				}
				case "cornerRadius": {
					instance.cornerRadius = adapters.GsonAdapters.IntegerAdapter.read(reader);
					break;
				}
				case "hideActionBar": {
					instance.hideActionBar = TypeAdapters.BOOLEAN.read(reader);
					break;
				}
				case "notchColor": {
					instance.notchColor = TypeAdapters.STRING.read(reader);
					break;
				}
				// An unknown key is skipped along with its whole value, nested objects included,
				// so {"contentMode":"A","extra":{"x":1}} reads as contentMode A with nothing else
				// set.
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		// This check runs only after endObject, so the whole object is consumed before a missing
		// contentMode is reported; an explicit JSON null for the key counts as missing too.
		if (null == instance.contentMode) {
			throw new IOException("contentMode cannot be null");
		}
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.BottomSheetConfig instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("contentMode");
		// The key name has already been written when this throws, so the writer is left holding a
		// partly written object.
		if (null == instance.contentMode) {
			throw new IOException("contentMode cannot be null");
		}
		TypeAdapters.STRING.write(writer, instance.contentMode);
		writer.name("peekPercentage");
		if (instance.peekPercentage != null) {
			adapters.GsonAdapters.DoubleAdapter.write(writer, instance.peekPercentage);
		} else {
			// If the JsonWriter has serializeNulls turned off, nullValue drops the pending name,
			// so the key is left out instead of being written as null.
			writer.nullValue();
		}
		writer.name("showNotch");
		if (instance.showNotch != null) {
			TypeAdapters.BOOLEAN.write(writer, instance.showNotch);
		} else {
			writer.nullValue();
		}
		writer.name("peekHeight");
		if (instance.peekHeight != null) {
			adapters.GsonAdapters.IntegerAdapter.write(writer, instance.peekHeight);
		} else {
			writer.nullValue();
		}
		writer.name("backgroundColor");
		if (instance.backgroundColor != null) {
			TypeAdapters.STRING.write(writer, instance.backgroundColor);
		} else {
			writer.nullValue();
		}
		writer.name("hideable");
		if (instance.hideable != null) {
			TypeAdapters.BOOLEAN.write(writer, instance.hideable);
		} else {
			writer.nullValue();
		}
		writer.name("cornerRadius");
		if (instance.cornerRadius != null) {
			adapters.GsonAdapters.IntegerAdapter.write(writer, instance.cornerRadius);
		} else {
			writer.nullValue();
		}
		writer.name("hideActionBar");
		if (instance.hideActionBar != null) {
			TypeAdapters.BOOLEAN.write(writer, instance.hideActionBar);
		} else {
			writer.nullValue();
		}
		writer.name("notchColor");
		if (instance.notchColor != null) {
			TypeAdapters.STRING.write(writer, instance.notchColor);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
