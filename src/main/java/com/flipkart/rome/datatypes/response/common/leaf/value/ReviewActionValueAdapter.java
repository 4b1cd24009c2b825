/*
 * Converts FooterData to and from JSON objects for Gson, treating all four of its fields as
 * required. The two string fields use Gson's built-in string adapter. Both navigation fields share
 * one adapter for ValueWrapper<TitleText>, fetched once in the constructor. Read accepts keys in
 * any order and validates only after the object is closed, while write checks each field just
 * before emitting it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import wrapper.ValueWrapper;
import app.ui.FooterData;
import app.ui.TitleText;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReviewActionValueAdapter extends TypeAdapter<FooterData> {
	private static final TypeToken TYPE_TOKEN = TypeToken.get(FooterData.class);


	private final TypeAdapter<ValueWrapper<TitleText>> navigationAdapter;

	public ReviewActionValueAdapter(Gson gsonContext) {
		// The parameterized token makes Gson pick the adapter for the wrapper of TitleText rather
		// than for the raw wrapper class; that one instance serves both navigation keys.
		TypeToken titleTextTypeToken = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
		navigationAdapter = gsonContext.getAdapter(titleTextTypeToken);
	}

	@Override
	public FooterData read(JsonReader reader) throws IOException {
		final JsonToken token = reader.peek();
		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		} else if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			// Non-object input is skipped and returns null, so the required-field checks below
			// never run for it.
			return null;
		}
		reader.beginObject();
		FooterData tmp = new FooterData();
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				case "type": {
					tmp.type = TypeAdapters.STRING.read(reader);
					break;
				}
				case "aspectText": {
					tmp.aspectText = TypeAdapters.STRING.read(reader);
					break;
				}
				case "uploadImageNavigation": {
					tmp.uploadImageNavigation = navigationAdapter.read(reader);
					break;
				}
				case "writeReviewNavigation": {
					tmp.writeReviewNavigation = navigationAdapter.read(reader);
					break;
				}
				default: {
					// Unknown keys are skipped, and a key given twice keeps its last value.
					reader.skipValue();
				}
			}
		}
		reader.endObject();
		// The checks run in field order, so for {"aspectText":"a"} the message names type even
		// though both navigation fields are also missing.
		if (tmp.type == null) {
			throw new IOException("type cannot be null");
		}
		if (tmp.aspectText == null) {
			throw new IOException("aspectText cannot be null");
		}
		if (tmp.uploadImageNavigation == null) {
			throw new IOException("uploadImageNavigation cannot be null");
		}
		if (tmp.writeReviewNavigation == null) {
			throw new IOException("writeReviewNavigation cannot be null");
		}
		return tmp;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void write(JsonWriter jsonWriter, FooterData value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("type");
		String tmpType = value.type;
		// Each field is checked only as it is reached, so a null aspectText throws after type has
		// already been emitted, which leaves a partial object in the writer.
		if (tmpType == null) {
			throw new IOException("type cannot be null");
		}
		TypeAdapters.STRING.write(jsonWriter, tmpType);
		jsonWriter.name("aspectText");
		String tmpAspectText = value.aspectText;
		if (tmpAspectText == null) {
			throw new IOException("aspectText cannot be null");
		}
		TypeAdapters.STRING.write(jsonWriter, tmpAspectText);
		jsonWriter.name("uploadImageNavigation");
		ValueWrapper<TitleText> tmpUploadImageNavigation = value.uploadImageNavigation;
		if (tmpUploadImageNavigation == null) {
			throw new IOException("uploadImageNavigation cannot be null");
		}
		navigationAdapter.write(jsonWriter, tmpUploadImageNavigation);
		jsonWriter.name("writeReviewNavigation");
		ValueWrapper<TitleText> tmpWriteReviewNavigation = value.writeReviewNavigation;
		if (tmpWriteReviewNavigation == null) {
			throw new IOException("writeReviewNavigation cannot be null");
		}
		navigationAdapter.write(jsonWriter, tmpWriteReviewNavigation);
		jsonWriter.endObject();
	}
}
