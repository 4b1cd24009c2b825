/*
 * Converts Analytics to and from a JSON object with the keys anlt_category, anlt_subcategory,
 * anlt_supercategory and anlt_vertical, streaming token by token instead of using reflection. read
 * builds a fresh Analytics and fills only the keys it finds, while write emits all four keys in a
 * fixed order.
 */
package com.flipkart.mapi.model.discovery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AnalyticsTypeAdapter extends TypeAdapter<Analytics> {
	public static final TypeToken<Analytics> TYPE_TOKEN = TypeToken.get(Analytics.class);

	public AnalyticsTypeAdapter(Gson factoryContext) {
	}

	@Override
	public Analytics read(final JsonReader reader) throws IOException {
		final Analytics instance;
		String $$fieldName;
		// Peeking first lets a JSON null or any non-object value such as a string, number or array
		// yield null; the non-object is skipped whole, so the reader is left at the next value
		// rather than failing.
		final JsonToken $$token = reader.peek();
		if ( JsonToken.NULL == $$token ) {
			reader.nextNull();
			return null;
		} else if ( JsonToken.BEGIN_OBJECT != $$token ) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		instance = new Analytics();
		while (reader.hasNext()) {
			$$fieldName = reader.nextName();
			// Keys may come in any order; a repeated key overwrites the earlier value, an absent
			// key leaves the field null, and unknown keys are skipped so extra fields do not break
			// parsing.
			switch ($$fieldName) {
				case "anlt_category": {
					// Gson's STRING adapter returns null for a JSON null and also accepts a
					// boolean or number, storing its text, e.g. 5 becomes "5".
					final String categoryReadValue = TypeAdapters.STRING.read(reader);
					instance.category = categoryReadValue;
					continue;
				}
				case "anlt_subcategory": {
					final String subCategoryReadValue = TypeAdapters.STRING.read(reader);
					instance.subCategory = subCategoryReadValue;
					continue;
				}
				case "anlt_supercategory": {
					final String superCategoryReadValue = TypeAdapters.STRING.read(reader);
					instance.superCategory = superCategoryReadValue;
					continue;
				}
				case "anlt_vertical": {
					final String verticalReadValue = TypeAdapters.STRING.read(reader);
					instance.vertical = verticalReadValue;
					continue;
				}
				default: {
					reader.skipValue();
					continue;
				}
			}
		}
		reader.endObject();
		return instance;
	}

	@Override
	public void write(final JsonWriter writer, final Analytics value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		final String subCategorySrcValue = value.getSubCategory();
		// A null field goes through nullValue; whether the key then appears with null or is
		// dropped depends on the writer's serializeNulls setting.
		writer.name("anlt_subcategory");
		if (subCategorySrcValue != null) {
			TypeAdapters.STRING.write(writer, subCategorySrcValue);
		} else {
			writer.nullValue();
		}
		final String verticalSrcValue = value.getVertical();
		writer.name("anlt_vertical");
		if (verticalSrcValue != null) {
			TypeAdapters.STRING.write(writer, verticalSrcValue);
		} else {
			writer.nullValue();
		}
		final String superCategorySrcValue = value.getSuperCategory();
		writer.name("anlt_supercategory");
		if (superCategorySrcValue != null) {
			TypeAdapters.STRING.write(writer, superCategorySrcValue);
		} else {
			writer.nullValue();
		}
		final String categorySrcValue = value.getCategory();
		writer.name("anlt_category");
		if (categorySrcValue != null) {
			TypeAdapters.STRING.write(writer, categorySrcValue);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}

}
