/*
 * Converts BoxedIntValue to and from a JSON object whose only key, "columnCount", holds its
 * integer value. The public typeToken is what QuestionAdapter asks Gson for to obtain this
 * adapter. No key is required on read, so {} yields an instance with value left unset, and a null
 * value is written as "columnCount": null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.page4.BoxedIntValue;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OptionArrangementAdapter extends TypeAdapter<BoxedIntValue> {
	public static final TypeToken<BoxedIntValue> typeToken = TypeToken.get(BoxedIntValue.class);

	/**
	 * The context is unused; integers go straight through CommonAdapters.IntegerAdapter.
	 */
	public OptionArrangementAdapter(Gson context) {
	}

	@Override
	public BoxedIntValue read(JsonReader in) throws IOException {
		JsonToken jsonToken = in.peek();
		if (JsonToken.NULL == jsonToken) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT == jsonToken) {
			in.beginObject();
		} else {
			// A value that is neither null nor an object is skipped and gives null rather than an
			// exception.
			in.skipValue();
			return null;
		}
		BoxedIntValue __instance = new BoxedIntValue();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case "columnCount":
					__instance.value = CommonAdapters.IntegerAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		return __instance;
	}

	@Override
	public void write(JsonWriter out, BoxedIntValue __instance) throws IOException {
		if (__instance == null) {
			out.nullValue();
			return;
		}

		out.beginObject();
		out.name("columnCount");
		Integer value = __instance.value;
		if (value != null) {
			CommonAdapters.IntegerAdapter.write(out, value);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
