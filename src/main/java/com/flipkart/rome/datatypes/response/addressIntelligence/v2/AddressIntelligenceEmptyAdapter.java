/*
 * Reads and writes ExtraPayload values for Gson as empty JSON objects. Reading consumes an object
 * and discards every key, and writing emits {} for any non-null value, so no content survives a
 * round trip. The public type token lets other adapters ask the same Gson instance for an
 * ExtraPayload adapter.
 */
package com.flipkart.rome.datatypes.response.addressIntelligence.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.transfer.ExtraPayload;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AddressIntelligenceEmptyAdapter extends TypeAdapter<ExtraPayload> {
	
	public static final TypeToken<ExtraPayload> typeToken = TypeToken.get(ExtraPayload.class);
	
	/**
	 * The Gson argument is unused because there are no nested fields to resolve.
	 */
	public AddressIntelligenceEmptyAdapter(Gson context) {
	
	}
	
	@Override
	public ExtraPayload read(JsonReader in) throws IOException {
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		final ExtraPayload model = new ExtraPayload();
		while (in.hasNext()) {
			String nextName = in.nextName();
			switch (nextName) {
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		return model;
	}
	
	@Override
	public void write(JsonWriter out, ExtraPayload value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.endObject();
	}
	
}
