/*
 * Reads and writes an EmptyValue5 as a JSON object whose contents are ignored. read consumes a
 * whole object and returns a fresh EmptyValue5, and write emits {}. The Gson context is not used.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.stub.EmptyValue5;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EmptyValueTypeAdapter5 extends TypeAdapter<EmptyValue5> {

	static {
		TypeToken.get(EmptyValue5.class);
	}

	@SuppressWarnings("unused")
	public EmptyValueTypeAdapter5(Gson context) {
	}

	@Override
	public EmptyValue5 read(final JsonReader jsonReader) throws IOException {
		// A null token gives null, and any non-object value is skipped and also gives null, so
		// input such as true does not fail.
		JsonToken token = jsonReader.peek();
		if (JsonToken.NULL == token) {
			jsonReader.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != token) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		final EmptyValue5 result = new EmptyValue5();
		while (jsonReader.hasNext()) {
			final String fieldName = jsonReader.nextName();
			// With only a default branch every key is skipped, so {"a":1} and {} both yield an
			// empty instance.
			switch (fieldName) {
				default:
					jsonReader.skipValue();
					break;
			}
		}
		jsonReader.endObject();
		return result;
	}


	@Override
	public void write(final JsonWriter jsonWriter, final EmptyValue5 data) throws IOException {
		// A null writes a JSON null; otherwise the output is always an empty object, whatever the
		// instance holds.
		if (null == data) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.endObject();
	}
}
