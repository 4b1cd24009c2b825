/*
 * Maps a KeyValue to and from a JSON object with the string keys property and content, using
 * Gson's streaming API; SeoPageTypeAdapter uses this type's adapter for each element of
 * extraOgParams. Both directions require both strings to be non-null and throw an IOException
 * otherwise, and unknown keys on input are skipped.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.policy.KeyValue;

import java.io.IOException;

public final class MetaTypeAdapter extends TypeAdapter<KeyValue> {
	public static final TypeToken<KeyValue> typeToken = TypeToken.get(KeyValue.class);
	public MetaTypeAdapter(Gson context) { }

	@Override
	public KeyValue read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A token that is not an object is skipped and read as null instead of raising an error.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		KeyValue object = new KeyValue();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "property":
					object.key = TypeAdapters.STRING.read ( reader );
					break;
				case "content":
					object.value = TypeAdapters.STRING.read ( reader );
					break;
				default: reader.skipValue();
			}
		}
		reader.endObject();
		// A missing property or content key, or one given as JSON null, fails the whole read here
		// after the object has been consumed.
		if (object.key == null) throw new IOException("property cannot be null");
		if (object.value == null) throw new IOException("content cannot be null");
		return object;
	}

	@Override
	public void write(JsonWriter writer, KeyValue object) throws IOException {
		if (object == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("property");
		if (object.key == null) throw new IOException("property cannot be null");
		TypeAdapters.STRING.write ( writer, object.key );
		writer.name("content");
		if (object.value == null) throw new IOException("content cannot be null");
		TypeAdapters.STRING.write ( writer, object.value );
		writer.endObject();
	}
}
