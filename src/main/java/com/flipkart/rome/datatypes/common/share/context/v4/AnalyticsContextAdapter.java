/*
 * Converts an AnalyticsContext to and from a JSON object whose only recognised member is
 * "analyticsInfo". That nested value is read and written by a CategoryInfo adapter that Gson
 * supplies when the constructor runs, so that adapter decides how the inner object looks.
 */
package com.flipkart.rome.datatypes.common.share.context.v4;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import sharemodel.AnalyticsContext;
import sharemodel.CategoryInfo;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link AnalyticsContext}.
 */
public final class AnalyticsContextAdapter extends TypeAdapter<AnalyticsContext> {


	public static final TypeToken<AnalyticsContext> typeToken = TypeToken.get(AnalyticsContext.class);
	/**
	 * TypeAdapter for `analyticsInfo`
	 */
	private final TypeAdapter<CategoryInfo> analyticsInfoAdapter;

	/**
	 * Constructor
	 */
	public AnalyticsContextAdapter(Gson gson) {
		// Resolved once per instance from the given Gson, which returns whatever adapter its
		// registered factories supply for CategoryInfo, such as CategoryInfoAdapter when the v4
		// StagFactory is installed.
		analyticsInfoAdapter = gson.getAdapter(CategoryInfoAdapter.typeToken);
	}

	@Override
	public AnalyticsContext read(JsonReader reader) throws IOException {
		JsonToken token = reader.peek();
		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}
		// A string, number, boolean or array here is consumed whole and treated as absent, so a
		// value of the wrong shape yields null rather than an exception.
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		AnalyticsContext info = new AnalyticsContext();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "analyticsInfo":
					info.analyticsInfo = analyticsInfoAdapter.read(reader);
					continue;
				// Unknown members are skipped, and a repeated "analyticsInfo" overwrites the
				// earlier value.
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
		return info;
	}

	@Override
	public void write(JsonWriter out, AnalyticsContext value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("analyticsInfo");
		CategoryInfo analyticsInfo = value.analyticsInfo;
		if (analyticsInfo != null) {
			analyticsInfoAdapter.write(out, analyticsInfo);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
