/*
 * Converts ConfigFlags to and from a flat JSON object of seek bar settings: a type string, a color
 * string and three booleans. JSON keys map onto differently named fields: videoSeekBarColor into
 * label, showVideoSeekBar into enabled, scrubbingDisabled into visible and scrubbingTillMPPEnabled
 * into selected. Reading requires type and videoSeekBarColor; writing requires the same and emits
 * all five keys.
 */
package com.flipkart.rome.datatypes.response.expertReviews.values;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import models.ConfigFlags;

public final class VideoSeekBarAdapter extends TypeAdapter<ConfigFlags> {
	public static final TypeToken<ConfigFlags> TYPE_TOKEN = TypeToken.get(ConfigFlags.class);

	/**
	 * The Gson argument is not used; every field is read and written with fixed string and boolean
	 * adapters.
	 */
	public VideoSeekBarAdapter(final Gson context) {
	}

	@Override
	public ConfigFlags read(final JsonReader in) throws IOException {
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
		ConfigFlags result = new ConfigFlags();
		while (in.hasNext()) {
			final String name = in.nextName();
			switch (name) {
				case "type":
					result.type = TypeAdapters.STRING.read(in);
					continue;
				case "videoSeekBarColor":
					result.label = TypeAdapters.STRING.read(in);
					continue;
				case "showVideoSeekBar":
					// The current field value is passed to BooleanAdapter.read along with the
					// reader, and its return value replaces the field.
					result.enabled = CommonAdapters.BooleanAdapter.read(in, result.enabled);
					continue;
				case "scrubbingDisabled":
					result.visible = CommonAdapters.BooleanAdapter.read(in, result.visible);
					continue;
				case "scrubbingTillMPPEnabled":
					result.selected = CommonAdapters.BooleanAdapter.read(in, result.selected);
					continue;
				default:
					in.skipValue();
					continue;
			}
		}
		in.endObject();
		// Only the two strings are required; missing boolean keys leave those fields as a new
		// ConfigFlags holds them.
		if (result.type == null) {
			throw new IOException("type cannot be null");
		} else if (result.label == null) {
			throw new IOException("videoSeekBarColor cannot be null");
		}
		return result;
	}

	@Override
	public void write(final JsonWriter out, final ConfigFlags value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("type");
		final String datatype = value.type;
		if (datatype == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(out, datatype);
		out.name("videoSeekBarColor");
		final String color = value.label;
		if (color == null) {
			throw new IOException("videoSeekBarColor cannot be null");
		}
		TypeAdapters.STRING.write(out, color);
		out.name("showVideoSeekBar");
		// The three booleans are written without a null check, in the order showVideoSeekBar,
		// scrubbingDisabled, scrubbingTillMPPEnabled.
		out.value(value.enabled);
		out.name("scrubbingDisabled");
		out.value(value.visible);
		out.name("scrubbingTillMPPEnabled");
		out.value(value.selected);
		out.endObject();
	}

}
