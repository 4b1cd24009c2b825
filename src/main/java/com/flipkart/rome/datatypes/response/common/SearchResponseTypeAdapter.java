/*
 * Converts models.AdInfo to and from JSON. It handles six nullable string fields, the nullable
 * boolean adSymbolDisabled, and numResults, which is read through
 * adapters.GsonAdapters.PrimitiveIntAdapter and written directly with writer.value. No field is
 * required, so read never throws over a missing key. Like its sibling adapters, it returns null
 * for JSON null or a non-object value and skips unknown keys.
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

public final class SearchResponseTypeAdapter extends TypeAdapter<models.AdInfo> {
	public static final TypeToken<models.AdInfo> typeToken = TypeToken.get(models.AdInfo.class);

	public SearchResponseTypeAdapter(final Gson gson) {
	}

	@Override public models.AdInfo read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A non-object value is consumed whole and yields null, so no partly built instance
		// escapes.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.AdInfo instance = new models.AdInfo();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "responseId": {
					instance.responseId = TypeAdapters.STRING.read(reader);
					break;
				}
				case "numResults": {
					// The field's current value is passed in along with the reader and the result
					// is assigned back. The adapter therefore receives whatever numResults held
					// before this key, whether from construction or from an earlier copy of the
					// same key.
					instance.numResults = adapters.GsonAdapters.PrimitiveIntAdapter.read(reader, instance.numResults);
					break;
				}
				case "bannerId": {
					instance.bannerId = TypeAdapters.STRING.read(reader);
					break;
				}
				case "impressionId": {
					instance.impressionId = TypeAdapters.STRING.read(reader);
					break;
				}
				case "productId": {
					instance.productId = TypeAdapters.STRING.read(reader);
					break;
				}
				case "listingId": {
					instance.listingId = TypeAdapters.STRING.read(reader);
					break;
				}
				case "marketplaceId": {
					instance.marketplaceId = TypeAdapters.STRING.read(reader);
					break;
				}
				case "adSymbolDisabled": {
					// A JSON null here leaves adSymbolDisabled null, and write then emits null for
					// it, not false.
					instance.adSymbolDisabled = TypeAdapters.BOOLEAN.read(reader);
					break;
				}
				// An unknown key is skipped together with its value, nested structures included.
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.AdInfo instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("responseId");
		if (instance.responseId != null) {
			TypeAdapters.STRING.write(writer, instance.responseId);
		} else {
			writer.nullValue();
		}
		writer.name("numResults");
		// There is no null check or null branch here, so numResults appears as a plain number in
		// every output, even when the key was absent from the input that was read.
		writer.value(instance.numResults);
		writer.name("bannerId");
		if (instance.bannerId != null) {
			TypeAdapters.STRING.write(writer, instance.bannerId);
		} else {
			writer.nullValue();
		}
		writer.name("impressionId");
		if (instance.impressionId != null) {
			TypeAdapters.STRING.write(writer, instance.impressionId);
		} else {
			writer.nullValue();
		}
		writer.name("productId");
		if (instance.productId != null) {
			TypeAdapters.STRING.write(writer, instance.productId);
		} else {
			writer.nullValue();
		}
		writer.name("listingId");
		if (instance.listingId != null) {
			TypeAdapters.STRING.write(writer, instance.listingId);
		} else {
			writer.nullValue();
		}
		writer.name("marketplaceId");
		if (instance.marketplaceId != null) {
			TypeAdapters.STRING.write(writer, instance.marketplaceId);
		} else {
			writer.nullValue();
		}
		writer.name("adSymbolDisabled");
		// Every nullable field goes through this same pattern: its own adapter when the field is
		// set, and a null value when it is not.
		if (instance.adSymbolDisabled != null) {
			TypeAdapters.BOOLEAN.write(writer, instance.adSymbolDisabled);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
