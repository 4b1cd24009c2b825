/*
 * Converts models.Identifier, whose two string fields, id and dc, are both required in each
 * direction. read returns null for JSON null or a non-object value and skips unknown keys. It
 * throws when the finished object lacks either field. write throws before it emits a missing
 * field.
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

public final class IdentifierTypeAdapter extends TypeAdapter<models.Identifier> {
	public static final TypeToken<models.Identifier> typeToken = TypeToken.get(models.Identifier.class);

	public IdentifierTypeAdapter(final Gson gson) {
	}

	@Override public models.Identifier read(final JsonReader reader) throws IOException {
		final JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A non-object value is skipped and yields null, so none of the required-field checks
		// below run for it.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		final models.Identifier instance = new models.Identifier();
		while (reader.hasNext()) {
			final String key = reader.nextName();
			//noinspection ConstantConditions
			switch (key) {
				case "id": {
					instance.id = TypeAdapters.STRING.read(reader);
					break;
				}
				case "dc": {
					instance.dc = TypeAdapters.STRING.read(reader);
					break;
				}
				default: {
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
		// The checks run after the whole object is consumed and id is checked first: {"id":"a"}
		// fails with "dc cannot be null", and {} fails on id.
		if (null == instance.id) {
			throw new IOException("id cannot be null");
		}
		if (null == instance.dc) {
			throw new IOException("dc cannot be null");
		}
		return instance;
	}

	@Override public void write(final JsonWriter writer, final models.Identifier instance)
			throws IOException {
		if (instance == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("id");
		// The "id" name is already written when this throws, so the writer holds a partial object.
		if (null == instance.id) {
			throw new IOException("id cannot be null");
		}
		TypeAdapters.STRING.write(writer, instance.id);
		writer.name("dc");
		// The same applies to dc, whose name goes out just before its check.
		if (null == instance.dc) {
			throw new IOException("dc cannot be null");
		}
		TypeAdapters.STRING.write(writer, instance.dc);
		writer.endObject();
	}
}
