/*
 * Maps a CategoryInfo to and from a flat JSON object of six optional string members, each bound to
 * the field of the same name. read accepts the members in any order and skips all others. write
 * always visits the six members in a fixed order, so every field that read can fill is also
 * written back.
 */
package com.flipkart.rome.datatypes.common.share.context.v4;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import sharemodel.CategoryInfo;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for Json serialization and deserialization
 * of {@link CategoryInfo}.
 */
public final class CategoryInfoAdapter extends TypeAdapter<CategoryInfo> {
	/**
	 * Public so that other adapters, such as AnalyticsContextAdapter, can ask Gson for the
	 * CategoryInfo adapter with this token.
	 */
	public static final TypeToken<CategoryInfo> typeToken = TypeToken.get(CategoryInfo.class);
	/**
	 * Constructor
	 */
	public CategoryInfoAdapter(Gson gson) {}

	@Override
	public CategoryInfo read(JsonReader reader) throws IOException {
		// Peeking first lets a JSON null or a non-object value be consumed whole and mapped to
		// null before any object parsing starts.
		JsonToken token = reader.peek();
		if (JsonToken.NULL == token) {
			reader.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != token) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		CategoryInfo info = new CategoryInfo();
		while (reader.hasNext()) {
			String name = reader.nextName();
			switch (name) {
				case "superCategory":
					// Gson's STRING adapter turns a JSON null into a Java null, and it also
					// accepts number and boolean tokens, returning their text.
					info.superCategory = TypeAdapters.STRING.read(reader);
					continue;
				case "subCategory":
					info.subCategory = TypeAdapters.STRING.read(reader);
					continue;
				case "vertical":
					info.vertical = TypeAdapters.STRING.read(reader);
					continue;
				case "category":
					info.category = TypeAdapters.STRING.read(reader);
					continue;
				case "fsn":
					info.fsn = TypeAdapters.STRING.read(reader);
					continue;
				case "businessUnit":
					info.businessUnit = TypeAdapters.STRING.read(reader);
					continue;
				// Unrecognised members are skipped whole, including nested objects and arrays.
				// Matching is case-sensitive, so "Fsn" is ignored.
				default:
					reader.skipValue();
					continue;
			}
		}
		reader.endObject();
		return info;
	}

	@Override
	public void write(JsonWriter out, CategoryInfo value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		// A null field goes through nullValue. Depending on the writer's serializeNulls setting,
		// this either writes an explicit null or drops the member along with its pending name.
		out.name("superCategory");
		String superCategory = value.superCategory;
		if (superCategory != null) {
			TypeAdapters.STRING.write(out, superCategory);
		} else {
			out.nullValue();
		}
		out.name("subCategory");
		String subCategory = value.subCategory;
		if (subCategory != null) {
			TypeAdapters.STRING.write(out, subCategory);
		} else {
			out.nullValue();
		}
		out.name("vertical");
		String vertical = value.vertical;
		if (vertical != null) {
			TypeAdapters.STRING.write(out, vertical);
		} else {
			out.nullValue();
		}
		out.name("category");
		String category = value.category;
		if (category != null) {
			TypeAdapters.STRING.write(out, category);
		} else {
			out.nullValue();
		}
		out.name("fsn");
		String fsn = value.fsn;
		if (fsn != null) {
			TypeAdapters.STRING.write(out, fsn);
		} else {
			out.nullValue();
		}
		out.name("businessUnit");
		String businessUnit = value.businessUnit;
		if (businessUnit != null) {
			TypeAdapters.STRING.write(out, businessUnit);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
