/*
 * Maps a ProgressBlock to and from a JSON object carrying one recognized key,
 * "renderableComponents", an array of wrapped AnchorRecord values held in components. The
 * constructor gets the element adapter from the Gson context and wraps it in a list adapter with
 * an ArrayList factory, and both read and write send the array through it.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import app.ui.AnchorRecord;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.ProgressBlock;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ComponentGroupWidgetDataAdapter extends TypeAdapter<ProgressBlock> {
	public final static TypeToken<ProgressBlock> typeToken = TypeToken.get(ProgressBlock.class);
	private final TypeAdapter<ValueWrapper<AnchorRecord>> componentAdapter;
	private final TypeAdapter<List<ValueWrapper<AnchorRecord>>> componentListAdapter;

	public ComponentGroupWidgetDataAdapter(Gson context) {
		TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, AnchorRecord.class);
		componentAdapter = context.getAdapter(componentTypeToken);
		componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<AnchorRecord>>());
	}

	@Override
	public ProgressBlock read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}

		in.beginObject();
		// The new ProgressBlock is returned even if renderableComponents never appears, leaving
		// components at its initial value; an empty object {} therefore yields a non-null block.
		ProgressBlock data = new ProgressBlock();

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
	public void write(JsonWriter out, ProgressBlock value) throws IOException {
		if (null == value) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("renderableComponents");
		// Setting components to null produces {"renderableComponents":null}, not an empty object.
		if (value.components != null) {
			componentListAdapter.write(out, value.components);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
