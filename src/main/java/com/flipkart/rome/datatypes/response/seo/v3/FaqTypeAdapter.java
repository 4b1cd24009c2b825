/*
 * Converts between a ListItem and a JSON object with the keys id, question and answer, using
 * Gson's streaming reader and writer. SeoPageTypeAdapter looks up this type's adapter and wraps it
 * in a list adapter for faqList. In both directions an item whose question or answer is null fails
 * with an IOException instead of being read or written.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import adapters.CommonAdapters.NumberAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.policy.ListItem;

import java.io.IOException;

public final class FaqTypeAdapter extends TypeAdapter<ListItem> {
	public static final TypeToken<ListItem> typeToken = TypeToken.get(ListItem.class);
	/**
	 * Keeps no state and ignores the Gson context, so each instance behaves the same for every
	 * call.
	 */
	public FaqTypeAdapter(Gson context) { }

	@Override
	public ListItem read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// Any value that is not an object, such as a bare string or an array, is consumed and read
		// as null, so the surrounding parse keeps its place.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		ListItem object = new ListItem();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "id":
					// NumberAdapter gets the current position as its second argument, which is
					// still whatever new ListItem() left there.
					object.position = NumberAdapter.read ( reader, object.position );
					break;
				case "question":
					object.label = TypeAdapters.STRING.read ( reader );
					break;
				case "answer":
					object.value = TypeAdapters.STRING.read ( reader );
					break;
				default: reader.skipValue();
			}
		}
		reader.endObject();
		// These checks run only after the whole object is consumed, so keys may come in any order;
		// a missing key and an explicit JSON null both end here.
		if (object.label == null) throw new IOException("question cannot be null");
		if (object.value == null) throw new IOException("answer cannot be null");
		return object;
	}

	@Override
	public void write(JsonWriter writer, ListItem object) throws IOException {
		if (object == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("id");
		// id is written before the question check, so an item that fails leaves "id" already in
		// the output.
		writer.value ( object.position );
		writer.name("question");
		if (object.label == null) throw new IOException("question cannot be null");
		TypeAdapters.STRING.write ( writer, object.label );
		writer.name("answer");
		if (object.value == null) throw new IOException("answer cannot be null");
		TypeAdapters.STRING.write ( writer, object.value );
		writer.endObject();
	}
}
