/*
 * Converts an aspect-rating object to and from a JSON object using Gson streaming. The constructor
 * builds a list adapter around the Gson-supplied option adapter, and both read and write pass the
 * "options" array through it. The three strings use Gson's built-in string adapter, and the two
 * flags use the shared boolean helper. Both directions require type, aspectText,
 * defaultNextAspectId and options, and throw an IOException when one is missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.AspectData;
import app.ui.AspectRating;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class AspectSelectorTypeAdapter extends TypeAdapter<AspectRating> {
	// Resolves the type token when the class loads; the result is not kept.
	static {
		TypeToken.get(AspectRating.class);
	}

	/**
	 * Adapter for one wrapped aspect option, looked up from the Gson instance so it follows that
	 * instance's registrations.
	 */
	private final TypeAdapter<ValueWrapper<AspectData>> optionAdapter;
	/**
	 * Wraps optionAdapter to handle the whole options array, collecting the elements through the
	 * ArrayList factory.
	 */
	private final TypeAdapter<List<ValueWrapper<AspectData>>> optionListAdapter;

	@SuppressWarnings("unchecked")
	public AspectSelectorTypeAdapter(Gson context) {
		// getParameterized returns an untyped token, hence the unchecked cast to the generic
		// wrapper type.
		TypeToken<ValueWrapper<AspectData>> optionToken = (TypeToken<ValueWrapper<AspectData>>) TypeToken.getParameterized(ValueWrapper.class,
			AspectData.class);
		this.optionAdapter = context.getAdapter(optionToken);
		this.optionListAdapter = new CommonAdapters.ListAdapter<>(optionAdapter,
			new CommonAdapters.ArrayListFactory<ValueWrapper<AspectData>>());
	}

	@Override
	@SuppressWarnings({"WhileLoopReplaceableByForEach", "unchecked"})
	public AspectRating read(JsonReader in) throws IOException {
		final JsonToken token = in.peek();
		if (JsonToken.NULL == token) {
			in.nextNull();
			return null;
		}
		// A value that is not an object is consumed and yields null rather than failing, so the
		// enclosing stream stays aligned.
		if (JsonToken.BEGIN_OBJECT != token) {
			in.skipValue();
			return null;
		}
		in.beginObject();
		AspectRating result = new AspectRating();
		while (in.hasNext()) {
			String name = in.nextName();
			// Keys may arrive in any order; a repeated key overwrites the earlier value, and
			// unknown keys are skipped.
			switch (name) {
				case "type":
					result.type = TypeAdapters.STRING.read(in);
					break;
				case "aspectText":
					result.aspectText = TypeAdapters.STRING.read(in);
					break;
				case "defaultNextAspectId":
					result.defaultNextAspectId = TypeAdapters.STRING.read(in);
					break;
				case "options":
					result.options = optionListAdapter.read(in);
					break;
				case "hasSpacing":
					// The field's current value is handed to readOrDefault as its fallback.
					result.hasSpacing = CommonAdapters.BooleanAdapter.readOrDefault(in, result.hasSpacing);
					break;
				case "fillPrevious":
					result.fillPrevious = CommonAdapters.BooleanAdapter.readOrDefault(in, result.fillPrevious);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// The checks run after endObject, so the whole object is consumed first; e.g. an object
		// with type, aspectText and defaultNextAspectId but no options fails with "options cannot
		// be null".
		if (result.type == null) {
			throw new IOException("type cannot be null");
		}
		if (result.aspectText == null) {
			throw new IOException("aspectText cannot be null");
		}
		if (result.defaultNextAspectId == null) {
			throw new IOException("defaultNextAspectId cannot be null");
		}
		if (result.options == null) {
			throw new IOException("options cannot be null");
		}
		return result;
	}

	@Override
	public void write(JsonWriter out, AspectRating data) throws IOException {
		if (data == null) {
			out.nullValue();
			return;
		}
		// Keys are written in this fixed order. Each required field is checked only after its name
		// is emitted, so a failure stops the write mid-object.
		out.beginObject();
		out.name("type");
		if (data.type == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(out, data.type);
		out.name("aspectText");
		if (data.aspectText == null) {
			throw new IOException("aspectText cannot be null");
		}
		TypeAdapters.STRING.write(out, data.aspectText);
		out.name("defaultNextAspectId");
		if (data.defaultNextAspectId == null) {
			throw new IOException("defaultNextAspectId cannot be null");
		}
		TypeAdapters.STRING.write(out, data.defaultNextAspectId);
		out.name("options");
		if (data.options == null) {
			throw new IOException("options cannot be null");
		}
		optionListAdapter.write(out, data.options);
		out.name("hasSpacing");
		out.value(data.hasSpacing);
		out.name("fillPrevious");
		out.value(data.fillPrevious);
		out.endObject();
	}
}
