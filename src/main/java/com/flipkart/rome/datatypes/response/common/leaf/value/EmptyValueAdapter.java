/*
 * Maps any JSON object to a fresh EmptyComponent, discarding every member, and writes it back as
 * an empty object. JSON null maps to and from Java null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.EmptyComponent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyValueAdapter extends TypeAdapter<EmptyComponent> {
	static {
		TypeToken.get(EmptyComponent.class);
	}

	public EmptyValueAdapter(Gson context) {
	}

	@Override
	public EmptyComponent read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// Non-object input such as a number is consumed and yields null, leaving the reader after
		// that value.
		if (peek != JsonToken.BEGIN_OBJECT) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		EmptyComponent __instance = new EmptyComponent();
		// Every member is skipped, nested objects included, so {"a":{"b":1}} still reads as an
		// empty component.
		while (in.hasNext()) {
			switch (in.nextName()) {
				default: {
						in.skipValue();
				}
			}
		}
		in.endObject();
		return __instance;
	}

	@Override
	public void write(JsonWriter out, EmptyComponent instance) throws IOException {
		if(instance==null){
			out.nullValue();
			return;
		}
		out.beginObject();
		out.endObject();
	}
}
