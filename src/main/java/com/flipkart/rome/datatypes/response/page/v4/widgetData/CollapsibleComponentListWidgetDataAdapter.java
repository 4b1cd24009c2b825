/*
 * Converts a SwitchBlock to and from a JSON object with two recognized keys:
 * "renderableComponents", an array of wrapped CollapsibleComponentData stored in components, and
 * "collapsed", a boolean stored in checked. The constructor builds a list adapter around the
 * element adapter it gets from the Gson context, and read and write use that list adapter for the
 * array.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import app.ui.CollapsibleComponentData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.SwitchBlock;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class CollapsibleComponentListWidgetDataAdapter extends TypeAdapter<SwitchBlock> {
	public final static TypeToken<SwitchBlock> typeToken = TypeToken.get(SwitchBlock.class);
	private final TypeAdapter<ValueWrapper<CollapsibleComponentData>> componentAdapter;
	private final TypeAdapter<List<ValueWrapper<CollapsibleComponentData>>> componentListAdapter;

	public CollapsibleComponentListWidgetDataAdapter(Gson context) {
		TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, CollapsibleComponentData.class);
		componentAdapter = context.getAdapter(componentTypeToken);
		componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<CollapsibleComponentData>>());
	}

	@Override
	public SwitchBlock read(JsonReader in) throws IOException {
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
		SwitchBlock data = new SwitchBlock();

		while (in.hasNext()) {
			String name = in.nextName();
			switch (name) {
				case "renderableComponents":
					data.components = componentListAdapter.read(in);
					break;
				case "collapsed":
					// The current value of checked is passed to the boolean helper along with the
					// reader; if the key is absent, checked keeps whatever value the new
					// SwitchBlock was constructed with.
					data.checked = CommonAdapters.PrimitiveBooleanAdapter.read(in, data.checked);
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
	public void write(JsonWriter out, SwitchBlock value) throws IOException {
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
		// collapsed is written with no null check, so every output object carries it after
		// renderableComponents.
		out.name("collapsed");
		out.value(value.checked);
		out.endObject();
	}
}
