/*
 * Reads and writes an EmptyValue3 as a JSON object whose contents are ignored. read consumes a
 * whole object and returns a fresh EmptyValue3, and write emits {}. The Gson context is not used.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.stub.EmptyValue3;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class EmptyValueTypeAdapter3 extends TypeAdapter<EmptyValue3> {

	static {
		TypeToken.get(EmptyValue3.class);
	}

	@SuppressWarnings("unused")
	public EmptyValueTypeAdapter3(Gson context) {
	}

	@Override
	public EmptyValue3 read(final JsonReader jsonReader) throws IOException {
		// A null token gives null, and any non-object value is skipped and also gives null, so
		// input such as 42 does not fail.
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
		final EmptyValue3 result = new EmptyValue3();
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
	public void write(final JsonWriter jsonWriter, final EmptyValue3 data) throws IOException {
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
