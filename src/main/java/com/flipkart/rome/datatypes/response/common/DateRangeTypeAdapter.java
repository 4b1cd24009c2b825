/*
 * Converts models.DateRange, a pair of optional startDate and endDate values, using
 * adapters.GsonAdapters.LongAdapter in both directions. Neither field is required, so {} reads as
 * an instance with both fields unset. A JSON null or a non-object value reads as null.
 */
package com.flipkart.rome.datatypes.response.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DateRangeTypeAdapter extends TypeAdapter<models.DateRange> {
	public static final TypeToken<models.DateRange> typeToken = TypeToken.get(models.DateRange.class);

	public DateRangeTypeAdapter(final Gson gson) {
	}

	@Override public models.DateRange read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A non-object value such as [1,2] is skipped entirely and yields null, not a partly
		// filled range.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.DateRange instance = new models.DateRange();
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value, so the last startDate or endDate wins.
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "startDate": {
					instance.startDate = adapters.GsonAdapters.LongAdapter.read(reader);
					break;
				}
				case "endDate": {
					instance.endDate = adapters.GsonAdapters.LongAdapter.read(reader);
					break;
				}
				// An unknown key is skipped along with its value, so extra fields don't break
				// parsing.
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.DateRange instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("startDate");
		// An unset bound is written as a null value, and not as zero.
		if (instance.startDate != null) {
			adapters.GsonAdapters.LongAdapter.write(writer, instance.startDate);
		} else {
			writer.nullValue();
		}
		writer.name("endDate");
		if (instance.endDate != null) {
			adapters.GsonAdapters.LongAdapter.write(writer, instance.endDate);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
