/*
 * Converts a RatingBlock to and from a JSON object whose only recognized key,
 * "renderableComponents", holds an array of wrapped CarouselComponentData kept in the components
 * field. The constructor gets the element adapter from the Gson context and wraps it in a list
 * adapter backed by an ArrayList factory; read and write hand the array to that list adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import app.ui.CarouselComponentData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.RatingBlock;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ComponentCarouselWidgetDataAdapter extends TypeAdapter<RatingBlock> {
	public final static TypeToken<RatingBlock> typeToken = TypeToken.get(RatingBlock.class);
	private final TypeAdapter<ValueWrapper<CarouselComponentData>> componentAdapter;
	private final TypeAdapter<List<ValueWrapper<CarouselComponentData>>> componentListAdapter;

	public ComponentCarouselWidgetDataAdapter(Gson context) {
		TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, CarouselComponentData.class);
		componentAdapter = context.getAdapter(componentTypeToken);
		componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<CarouselComponentData>>());
	}

	@Override
	public RatingBlock read(JsonReader in) throws IOException {
		JsonToken peek = in.peek();
		if (JsonToken.NULL == peek) {
			in.nextNull();
			return null;
		}
		// Values that are neither null nor an object are skipped whole and produce null, which
		// leaves the reader positioned after them.
		if (JsonToken.BEGIN_OBJECT != peek) {
			in.skipValue();
			return null;
		}

		in.beginObject();
		RatingBlock data = new RatingBlock();

		// Every other key is skipped; if renderableComponents appears twice, the last array wins.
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
	public void write(JsonWriter out, RatingBlock value) throws IOException {
		if (null == value) {
			out.nullValue();
			return;
		}
		out.beginObject();
		out.name("renderableComponents");
		// A null list is written as JSON null, so the key is always present in the output.
		if (value.components != null) {
			componentListAdapter.write(out, value.components);
		} else {
			out.nullValue();
		}
		out.endObject();
	}
}
