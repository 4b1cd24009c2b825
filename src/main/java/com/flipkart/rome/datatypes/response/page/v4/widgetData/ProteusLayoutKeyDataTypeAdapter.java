/*
 * Converts ProteusLayoutKeyData, whose single required string field is proteusLayoutKey, to and
 * from JSON. Both read and write throw an IOException when the key is null or absent, while JSON
 * null or any value that is not an object reads as null.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widget.ProteusLayoutKeyData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProteusLayoutKeyDataTypeAdapter extends TypeAdapter<ProteusLayoutKeyData> {
	public static final TypeToken<ProteusLayoutKeyData> typeToken = TypeToken.get(ProteusLayoutKeyData.class);

	/**
	 * Needs no nested adapters, because the one field is read and written with Gson's built-in
	 * STRING adapter.
	 */
	public ProteusLayoutKeyDataTypeAdapter(Gson gson) {
	}

	@Override
	public ProteusLayoutKeyData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// A value such as "k" or [] is consumed with skipValue and null is returned instead of an
		// error.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		ProteusLayoutKeyData instance = new ProteusLayoutKeyData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			switch (_name) {
				case "proteusLayoutKey":
					instance.proteusLayoutKey = TypeAdapters.STRING.read(jsonReader);
					break;
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		// Checked after the whole object is consumed, so both {} and {"proteusLayoutKey":null} end
		// in this exception.
		if (instance.proteusLayoutKey == null) {
			throw new IOException("proteusLayoutKey cannot be null");
		}
		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, ProteusLayoutKeyData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("proteusLayoutKey");
		// The exception comes after the object and its key name have been emitted, so the output
		// is left partial.
		if (instance.proteusLayoutKey == null) {
			throw new IOException("proteusLayoutKey cannot be null");
		} else {
			TypeAdapters.STRING.write(jsonWriter, instance.proteusLayoutKey);
		}
		jsonWriter.endObject();
	}
}
