/*
 * Converts between JSON and the Seo holder. Reading fills the five string fields and the
 * enableAppIndexingApi flag from keys with the same names and skips any other key. Writing emits
 * all six keys in a fixed order, with JSON null for unset strings. Unlike the ListItem and
 * KeyValue adapters, no field is required, so an empty object reads as a Seo with default values.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import adapters.CommonAdapters.BooleanAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SeoTypeAdapter extends TypeAdapter<Seo> {
	public static final TypeToken<Seo> typeToken = TypeToken.get(Seo.class);
	/**
	 * Keeps no state; the Gson context is taken only to match the constructor that StagFactory
	 * calls.
	 */
	public SeoTypeAdapter(Gson context) { }

	@Override
	public Seo read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// Input that is not an object is consumed and read as null instead of failing.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		Seo object = new Seo();
		// Each JSON key matches a Seo field name one to one; a repeated key keeps its last value.
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "webUrl":
					object.webUrl = TypeAdapters.STRING.read ( reader );
					break;
				case "enableAppIndexingApi":
					object.enableAppIndexingApi = BooleanAdapter.read ( reader, object.enableAppIndexingApi );
					break;
				case "description":
					object.description = TypeAdapters.STRING.read ( reader );
					break;
				case "keywords":
					object.keywords = TypeAdapters.STRING.read ( reader );
					break;
				case "appUri":
					object.appUri = TypeAdapters.STRING.read ( reader );
					break;
				case "title":
					object.title = TypeAdapters.STRING.read ( reader );
					break;
				default: reader.skipValue();
			}
		}
		reader.endObject();
		return object;
	}

	@Override
	public void write(JsonWriter writer, Seo object) throws IOException {
		if (object == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("keywords");
		String strValueKeywords = object.keywords;
		if (strValueKeywords != null) {
			TypeAdapters.STRING.write ( writer, strValueKeywords );
		} else {
			writer.nullValue();
		}
		writer.name("webUrl");
		String strValeVOWebUrl = object.webUrl;
		if (strValeVOWebUrl != null) {
			TypeAdapters.STRING.write ( writer, strValeVOWebUrl );
		} else {
			writer.nullValue();
		}
		writer.name("description");
		String strValeVODescription = object.description;
		if (strValeVODescription != null) {
			TypeAdapters.STRING.write ( writer, strValeVODescription );
		} else {
			writer.nullValue();
		}
		writer.name("title");
		String strValeVOTitle = object.title;
		if (strValeVOTitle != null) {
			TypeAdapters.STRING.write ( writer, strValeVOTitle );
		} else {
			writer.nullValue();
		}
		// enableAppIndexingApi is a primitive boolean, so it is always written as true or false
		// and never as null.
		writer.name("enableAppIndexingApi");
		writer.value ( object.enableAppIndexingApi );
		writer.name("appUri");
		String strValeVOAppUri = object.appUri;
		if (strValeVOAppUri != null) {
			TypeAdapters.STRING.write ( writer, strValeVOAppUri );
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
