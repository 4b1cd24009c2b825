/*
 * Converts the redirectUrl JSON object into a SettingsEntry and back: path goes to name,
 * incorrectUrl to enabled, and overrideQueryParams to a string-to-string map in extras. Unknown
 * keys are skipped on read, all three keys are written on output, and a missing name or map is
 * written as JSON null.
 */
package com.flipkart.rome.datatypes.response.seo.v3;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.policy.SettingsEntry;

import java.io.IOException;
import java.util.Map;

public final class UrlRuleTypeAdapter extends TypeAdapter<SettingsEntry> {
	public static final TypeToken<SettingsEntry> typeToken = TypeToken.get(SettingsEntry.class);
	/**
	 * The map adapter is built directly from Gson's string adapter for both keys and values, not
	 * looked up in the context, so no registered factory changes how the query-parameter map is
	 * handled.
	 */
	private final TypeAdapter<Map<String, String>> mapAdapter;
	public UrlRuleTypeAdapter(Gson context) {
		this.mapAdapter = new MapAdapter<> ( TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor<> ( ) );
	}

	@Override
	public SettingsEntry read(JsonReader reader) throws IOException {
		JsonToken peek = reader.peek();
		if (JsonToken.NULL == peek) {
			reader.nextNull();
			return null;
		}
		// A value that is not an object is skipped and null is returned, and the page reader then
		// stores that null in meta.
		if (JsonToken.BEGIN_OBJECT != peek) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		SettingsEntry object = new SettingsEntry();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "overrideQueryParams":
					object.extras = mapAdapter.read ( reader );
					break;
				case "path":
					object.name = TypeAdapters.STRING.read ( reader );
					break;
				case "incorrectUrl":
					object.enabled = BooleanAdapter.read ( reader, object.enabled );
					break;
				default: reader.skipValue();
			}
		}
		reader.endObject();
		return object;
	}

	@Override
	public void write(JsonWriter writer, SettingsEntry object) throws IOException {
		if (object == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		writer.name("path");
		String strValeVOName = object.name;
		if (strValeVOName != null) {
			TypeAdapters.STRING.write ( writer, strValeVOName );
		} else {
			writer.nullValue();
		}
		writer.name("incorrectUrl");
		// incorrectUrl goes straight to writer.value with no null branch, unlike the name and map
		// fields around it.
		writer.value ( object.enabled );
		writer.name("overrideQueryParams");
		Map<String, String> mapValueOverrideQueryParams = object.extras;
		if (mapValueOverrideQueryParams != null) {
			mapAdapter.write ( writer, mapValueOverrideQueryParams );
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}
}
