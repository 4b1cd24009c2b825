/*
 * Converts a questionnaire option between a JSON object and RequestParams with Gson's streaming
 * reader and writer, one field per JSON key. The constructor resolves the image adapter and the
 * context's Object adapter once. It wraps the Object adapter in a string-keyed map adapter, so
 * read and write reuse the same adapters for every value. Reading accepts only a JSON object or
 * null and checks required keys once the object is fully consumed. Writing emits every key in a
 * fixed order and rejects the same missing values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire;

import app.ui.ImageComponent;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.page4.RequestParams;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class OptionAdapter extends TypeAdapter<RequestParams> {
	static {
		TypeToken.get(RequestParams.class);
	}

	/**
	 * Resolved from the Gson context through the token exposed by ImageValueAdapter, so "image"
	 * goes through whatever adapter that Gson registers for ImageComponent.
	 */
	private final TypeAdapter<ImageComponent> __adapter__image;

	private final TypeAdapter<Object> __adapter__object;

	/**
	 * Handles "optionMeta" as a map with string keys; every value goes through __adapter__object,
	 * the context's adapter for Object.
	 */
	private final TypeAdapter<Map<String, Object>> __adapter__optionMeta;


	public OptionAdapter(Gson context) {
		TypeToken<Object> __typeToken__object = TypeToken.get(Object.class);
		__adapter__image = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
		__adapter__object = context.getAdapter(__typeToken__object);
		__adapter__optionMeta = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
				__adapter__object,
				new CommonAdapters.MapConstructor<String, Object>());
	}

	@Override
	public RequestParams read(JsonReader in) throws IOException {
		// Peeking before consuming lets a JSON null become a null result while leaving the reader
		// just past that null.
		JsonToken jsonToken = in.peek();
		if (JsonToken.NULL == jsonToken) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT == jsonToken) {
			in.beginObject();
		} else {
			// Any other token, such as an array or a string, is consumed whole and gives null
			// instead of an error, so the enclosing read can continue with the next value.
			in.skipValue();
			return null;
		}
		RequestParams __instance = new RequestParams();
		while (in.hasNext()) {
			// Unknown keys fall through to default and are skipped, and a key that appears twice
			// keeps the value read last.
			switch (in.nextName()) {
				case "type":
					__instance.type = TypeAdapters.STRING.read(in);
					break;
				case "id":
					__instance.id = TypeAdapters.STRING.read(in);
					break;
				case "label":
					__instance.label = TypeAdapters.STRING.read(in);
					break;
				case "subTitle":
					__instance.subTitle = TypeAdapters.STRING.read(in);
					break;
				case "color":
					__instance.color = TypeAdapters.STRING.read(in);
					break;
				case "image":
					__instance.image = __adapter__image.read(in);
					break;
				case "selected":
					// readBoolean is given the field's current value along with the reader.
					__instance.selected = CommonAdapters.BooleanAdapter.readBoolean(in, __instance.selected);
					break;
				case "optionMeta":
					__instance.optionMeta = __adapter__optionMeta.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		// These checks run only after endObject, so the whole object is consumed before a missing
		// or null "type", "id" or "optionMeta" raises. label, subTitle, color, image and selected
		// may be absent.
		if (__instance.type == null) {
			throw new IOException("type cannot be null");
		}
		if (__instance.id == null) {
			throw new IOException("id cannot be null");
		}
		if (__instance.optionMeta == null) {
			throw new IOException("optionMeta cannot be null");
		}
		return __instance;
	}

	@Override
	public void write(JsonWriter out, RequestParams __instance) throws IOException {
		if (__instance == null) {
			out.nullValue();
			return;
		}

		// Keys are written in this fixed order whatever the input order was; optional values that
		// are null appear as JSON null instead of being left out.
		out.beginObject();
		out.name("type");
		String value = __instance.type;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			throw new IOException("type cannot be null");
		}
		out.name("id");
		value = __instance.id;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			throw new IOException("id cannot be null");
		}
		out.name("label");
		value = __instance.label;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			out.nullValue();
		}
		out.name("subTitle");
		value = __instance.subTitle;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			out.nullValue();
		}
		out.name("color");
		value = __instance.color;
		if (value != null) {
			TypeAdapters.STRING.write(out, value);
		} else {
			out.nullValue();
		}
		out.name("image");
		ImageComponent image = __instance.image;
		if (image != null) {
			__adapter__image.write(out, image);
		} else {
			out.nullValue();
		}
		out.name("selected");
		// "selected" is passed straight to out.value, with none of the null checks the other
		// fields get.
		out.value(__instance.selected);
		out.name("optionMeta");
		Map<String, Object> map = __instance.optionMeta;
		if (map != null) {
			__adapter__optionMeta.write(out, map);
		} else {
			throw new IOException("optionMeta cannot be null");
		}
		out.endObject();
	}
}
