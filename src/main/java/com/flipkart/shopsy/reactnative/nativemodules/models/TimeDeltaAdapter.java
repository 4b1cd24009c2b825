/*
 * Reads and writes a TimeDelta as a JSON object with one field, timeDeltaMilliSeconds, and ignores
 * the Gson context. Reading accepts null, non-object values and unknown keys. If the field is
 * absent, it keeps the value a new TimeDelta starts with.
 */
package com.flipkart.shopsy.reactnative.nativemodules.models;

import adapters.CommonAdapters;
import app.data.TimeDelta;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class TimeDeltaAdapter extends TypeAdapter<TimeDelta> {

	/**
	 * VersionedDataAdapter passes this token to Gson to look up the TimeDelta adapter.
	 */
	public static final com.google.gson.reflect.TypeToken<TimeDelta> typeToken = com.google.gson.reflect.TypeToken.get(TimeDelta.class);

	public TimeDeltaAdapter(Gson context) {
	}

	@Override
	public TimeDelta read(com.google.gson.stream.JsonReader reader) throws IOException {
		com.google.gson.stream.JsonToken token = reader.peek();
		if (com.google.gson.stream.JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}
		if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
			// A non-object value such as a number or array is consumed and yields null, so the
			// reader stays aligned on the next value.
			reader.skipValue();
			return null;

		}
		reader.beginObject();
		TimeDelta ret = new TimeDelta();

		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "timeDeltaMilliSeconds":
					ret.timeDeltaMilliSeconds = CommonAdapters.NumberAdapter.read(reader, ret.timeDeltaMilliSeconds);
					break;
				default:
					// Unknown keys are skipped, so extra fields in the input don't break parsing.
					reader.skipValue();
			}
		}
		reader.endObject();
		return ret;
	}

	@Override
	public void write(com.google.gson.stream.JsonWriter writer, TimeDelta value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("timeDeltaMilliSeconds");
		writer.value(value.timeDeltaMilliSeconds);
		writer.endObject();
	}

}
