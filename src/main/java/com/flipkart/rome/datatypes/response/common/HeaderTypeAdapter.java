/*
 * Converts models.Header, which has an integer headerId and a string value, and neither is
 * required. read tolerates missing and unknown keys and returns null for JSON null or a non-object
 * value. write always names both keys, with a null value for any unset one.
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

public final class HeaderTypeAdapter extends TypeAdapter<models.Header> {
	public static final TypeToken<models.Header> typeToken = TypeToken.get(models.Header.class);

	public HeaderTypeAdapter(final Gson gson) {
	}

	@Override public models.Header read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A non-object value is consumed and yields null, so the surrounding parse stays aligned.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.Header instance = new models.Header();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "headerId": {
					// headerId is read through the shared IntegerAdapter, so it is stored as a
					// boxed value that can stay null.
					instance.headerId = adapters.GsonAdapters.IntegerAdapter.read(reader);
					break;
				}
				case "value": {
					instance.value = TypeAdapters.STRING.read(reader);
					break;
				}
				// An unknown key is skipped with its whole value.
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.Header instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("headerId");
		// A null headerId is written as a JSON null, not as a default number.
		if (instance.headerId != null) {
			adapters.GsonAdapters.IntegerAdapter.write(writer, instance.headerId);
		} else {
			writer.nullValue();
		}
		writer.name("value");
		if (instance.value != null) {
			TypeAdapters.STRING.write(writer, instance.value);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
