/*
 * Streams MetaInfo to and from JSON, including its nested list of child MetaInfo entries under the
 * key child, so a whole tree of entries is read or written in one pass. The constructor asks the
 * Gson instance for the MetaInfo adapter and wraps it in a list adapter; each child is then
 * handled by that adapter, recursing as deep as the JSON nests. The other keys are totalProduct,
 * title and id.
 */
package com.flipkart.mapi.model.discovery;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class MetaInfoTypeAdapter extends TypeAdapter<MetaInfo> {
	public static final TypeToken<MetaInfo> TYPE_TOKEN = TypeToken.get(MetaInfo.class);
	private final TypeAdapter<MetaInfo> metaInfoAdapter;
	private final TypeAdapter<ArrayList<MetaInfo>> childListAdapter;

	/**
	 * Looked up once here so every child element reuses the same adapter; the list adapter
	 * produces ArrayList values for the children field.
	 */
	public MetaInfoTypeAdapter(Gson factoryContext) {
		metaInfoAdapter = factoryContext.getAdapter(TYPE_TOKEN);
		childListAdapter = new CommonAdapters.ListAdapter<>(metaInfoAdapter, new CommonAdapters.ArrayListFactory<>());
	}

	@Override
	public MetaInfo read(final JsonReader reader) throws IOException {
		final MetaInfo instance;
		String $$fieldName;
		final JsonToken $$token = reader.peek();
		if ( JsonToken.NULL == $$token ) {
			reader.nextNull();
			return null;
		} else if ( JsonToken.BEGIN_OBJECT != $$token ) {
			reader.skipValue();
			return null;
		}
		reader.beginObject();
		instance = new MetaInfo();
		while (reader.hasNext()) {
			$$fieldName = reader.nextName();
			switch ($$fieldName) {
			// The JSON key child fills the children field; when the key is absent the field is
			// left as it was on the new instance.
			case "child": {
				final ArrayList<MetaInfo> childReadValue = this.childListAdapter.read(reader);
				instance.children = childReadValue;
				continue;
			}
			case "totalProduct": {
				final int totalProductReadValue = CommonAdapters.IntAdapter.read(reader, instance.totalProduct);
				instance.totalProduct = totalProductReadValue;
				continue;
			}
			case "title": {
				final String titleReadValue = TypeAdapters.STRING.read(reader);
				instance.title = titleReadValue;
				continue;
			}
			case "id": {
				final String idReadValue = TypeAdapters.STRING.read(reader);
				instance.id = idReadValue;
				continue;
			}
			default: {
				reader.skipValue();
				continue;
			}
			}
		}
		reader.endObject();
		return instance;	}

	@Override
	public void write(final JsonWriter writer, final MetaInfo value) throws IOException {
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		final ArrayList<MetaInfo> childSrcValue = value.children;
		writer.name("child");
		// A null children list goes through nullValue, subject to the writer's serializeNulls
		// setting; a non-null list is written element by element through the MetaInfo adapter.
		if (childSrcValue != null) {
			this.childListAdapter.write(writer, childSrcValue);
		} else {
			writer.nullValue();
		}
		// totalProduct is taken as an int, so it is written as a number and never as null, unlike
		// the other three keys.
		final int totalProductSrcValue = value.totalProduct;
		writer.name("totalProduct");
		writer.value(totalProductSrcValue);
		final String titleSrcValue = value.getTitle();
		writer.name("title");
		if (titleSrcValue != null) {
			TypeAdapters.STRING.write(writer, titleSrcValue);
		} else {
			writer.nullValue();
		}
		final String idSrcValue = value.getId();
		writer.name("id");
		if (idSrcValue != null) {
			TypeAdapters.STRING.write(writer, idSrcValue);
		} else {
			writer.nullValue();
		}
		writer.endObject();
	}

}
