/*
 * Streams IdDescription to and from a JSON object with keys id and description. read returns null
 * for a JSON null or a non-object value, and otherwise fills a new IdDescription from whichever
 * keys appear; write emits id then description.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class IdDescriptionTypeAdapter extends TypeAdapter<IdDescription> {
	public static final TypeToken<IdDescription> TYPE_TOKEN = TypeToken.get(IdDescription.class);

	public IdDescriptionTypeAdapter(Gson factoryContext) {

	}

	@Override
	public IdDescription read(final JsonReader reader) throws IOException {
		final IdDescription instance;
		String $$fieldName;
		final JsonToken $$token = reader.peek();
		if ( JsonToken.NULL == $$token ) {
			reader.nextNull();
			return null;
		} else if ( JsonToken.BEGIN_OBJECT != $$token ) {
			// The mismatched value is consumed rather than rejected, so an enclosing reader can
			// continue with its next key.
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		instance = new IdDescription();
		while (reader.hasNext()) {
			$$fieldName = reader.nextName();
			// Unknown keys are skipped, a repeated key keeps its last value, and missing keys
			// leave the fields null.
			switch ($$fieldName) {
				case "id": {
					final String idReadValue = TypeAdapters.STRING.read(reader);
					instance.id = idReadValue;
					continue;
				}
				case "description": {
					final String descriptionReadValue = TypeAdapters.STRING.read(reader);
					instance.description = descriptionReadValue;
					continue;
				}
				default: {
					reader.skipValue();
					continue;
				}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override
	public void write(final JsonWriter writer, final IdDescription value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		final String idSrcValue = value.getId();
		writer.name("id");
		// Null fields are written through nullValue, so with serializeNulls off the writer drops
		// the key instead of emitting null.
		if (idSrcValue != null) {
			TypeAdapters.STRING.write(writer, idSrcValue);
		} else {
			writer.nullValue();
		}
		final String descriptionSrcValue = value.getDescription();
		writer.name("description");
		if (descriptionSrcValue != null) {
			TypeAdapters.STRING.write(writer, descriptionSrcValue);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}

}
