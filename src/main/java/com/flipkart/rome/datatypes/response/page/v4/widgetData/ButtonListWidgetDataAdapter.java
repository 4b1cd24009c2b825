/*
 * Converts a ListSection to and from a JSON object whose one recognized key, "buttonList", holds
 * an array of wrapped DetailedRecord values stored in the rows field. The constructor gets the
 * element adapter from the Gson context and wraps it in a list adapter, and read and write both
 * hand the array to that list adapter. Unlike its sibling adapters, it treats a missing or null
 * list as an error in both directions.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import app.ui.DetailedRecord;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.ListSection;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ButtonListWidgetDataAdapter extends TypeAdapter<ListSection> {
	private final TypeAdapter<ValueWrapper<DetailedRecord>> buttonAdapter;
	private final TypeAdapter<List<ValueWrapper<DetailedRecord>>> buttonListAdapter;

	static {
		// Type token is created at class load; the result is not kept.
		TypeToken.get(ListSection.class);
	}

	public ButtonListWidgetDataAdapter(Gson context) {
		// The raw TypeToken lets the adapter returned by getAdapter be assigned to the
		// parameterized field without an explicit cast.
		TypeToken buttonTypeToken = TypeToken.getParameterized(ValueWrapper.class, DetailedRecord.class);
		buttonAdapter = context.getAdapter(buttonTypeToken);
		buttonListAdapter = new CommonAdapters.ListAdapter<>(buttonAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<DetailedRecord>>());
	}

	@Override
	public ListSection read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}

		in.beginObject();
		ListSection data = new ListSection();

		// Keys may arrive in any order; a repeated buttonList key overwrites rows with the last
		// array, and unknown keys are skipped.
		while (in.hasNext()) {
			String name = in.nextName();
			switch (name) {
				case "buttonList":
					data.rows = buttonListAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}

		in.endObject();
		// Reached when the key was absent or the list adapter returned null, so an empty object {}
		// fails here.
		if (data.rows == null) {
			throw new IOException("buttonList cannot be null");
		}
		return data;
	}

	@Override
	public void write(JsonWriter out, ListSection value) throws IOException {
		if (null == value) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("buttonList");
		// When rows is null, the exception is thrown after beginObject and the key name have
		// already been written to out.
		if (value.rows != null) {
			buttonListAdapter.write(out, value.rows);
		} else {
			throw new IOException("buttonList cannot be null");
		}
		out.endObject();
	}
}
