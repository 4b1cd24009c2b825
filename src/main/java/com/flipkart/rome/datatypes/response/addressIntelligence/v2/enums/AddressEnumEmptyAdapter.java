/*
 * Reads and writes AddressEnum values as empty JSON objects. Reading skips any object's keys and
 * returns a fresh AddressEnum, while a non-null value is always written as {}.
 */
package com.flipkart.rome.datatypes.response.addressIntelligence.v2.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import enums.AddressEnum;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AddressEnumEmptyAdapter extends TypeAdapter<AddressEnum> {
	
	// Resolves the model's type token when the class loads.
	static {
		TypeToken.get(AddressEnum.class);
	}
	
	/**
	 * The Gson argument is unused because there are no nested fields.
	 */
	public AddressEnumEmptyAdapter(Gson context) {
	
	}
	
	@Override
	public AddressEnum read(JsonReader in) throws IOException {
		final JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// A string, number or array is consumed and yields null rather than an error, so the
		// reader ends up positioned after the value.
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		final AddressEnum model = new AddressEnum();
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
	public void write(JsonWriter out, AddressEnum value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.endObject();
	}
	
}
