/*
 * Writes a DividerBlock as a JSON object with the single recognized key "renderableComponents", an
 * array of wrapped ContentCards values stored in components, and parses it back the same way. The
 * constructor looks up the element adapter in the Gson context once and builds a list adapter from
 * it, which both directions reuse on every call.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import app.ui.ContentCards;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.DividerBlock;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ComponentListWidgetDataAdapter extends TypeAdapter<DividerBlock> {
	public final static TypeToken<DividerBlock> typeToken = TypeToken.get(DividerBlock.class);
	private final TypeAdapter<ValueWrapper<ContentCards>> componentAdapter;
	private final TypeAdapter<List<ValueWrapper<ContentCards>>> componentListAdapter;

	public ComponentListWidgetDataAdapter(Gson context) {
		TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, ContentCards.class);
		componentAdapter = context.getAdapter(componentTypeToken);
		componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<ContentCards>>());
	}

	@Override
	public DividerBlock read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// For input such as [1,2] or "x", the whole value is skipped and null is returned, so
		// malformed widget data does not abort the enclosing parse.
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}

		in.beginObject();
		DividerBlock data = new DividerBlock();

		// Unrecognized keys are consumed with skipValue so the reader stays aligned on the next
		// name.
		while (in.hasNext()) {
			String name = in.nextName();
			switch (name) {
				case "renderableComponents":
					data.components = componentListAdapter.read(in);
					break;
				default:
					in.skipValue();
					break;
			}
		}

		in.endObject();
		return data;
	}

	@Override
	public void write(JsonWriter out, DividerBlock value) throws IOException {
		if (null == value) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("renderableComponents");
		if (value.components != null) {
			componentListAdapter.write(out, value.components);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
