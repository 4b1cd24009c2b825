/*
 * Converts ComponentListFifthData, whose only field is renderableComponents, a list of wrapped
 * BannerData2 values, to and from JSON. The constructor gets Gson's adapter for
 * ValueWrapper<BannerData2> and builds a list adapter around it, and both read and write go
 * through that list adapter. JSON null or any value that is not an object reads as null, and
 * unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.BannerData2;
import widget.ComponentListFifthData;
import com.google.gson.reflect.TypeToken;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class ComponentListFifthDataTypeAdapter extends TypeAdapter<ComponentListFifthData> {
	public static final TypeToken<ComponentListFifthData> typeToken = TypeToken.get(ComponentListFifthData.class);

	private final TypeAdapter<List<ValueWrapper<BannerData2>>> componentListAdapter;
	private final TypeAdapter<ValueWrapper<BannerData2>> componentElementAdapter;

	public ComponentListFifthDataTypeAdapter(Gson gson) {
		// getParameterized returns TypeToken<?>, so the cast to the wrapped BannerData2 token is
		// unchecked.
		componentElementAdapter =
				gson.getAdapter((TypeToken<ValueWrapper<BannerData2>>) TypeToken.getParameterized(ValueWrapper.class, BannerData2.class));
		// Must run after the element adapter is set, because the list adapter is built around it.
		componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentElementAdapter,
				new GsonAdapters.ListFactory<ValueWrapper<BannerData2>>());
	}

	@Override
	public ComponentListFifthData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// A value such as 7 or [] is consumed with skipValue, which keeps the reader aligned, and
		// null is returned instead of an error.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		ComponentListFifthData instance = new ComponentListFifthData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			switch (_name) {
				case "renderableComponents":
					instance.renderableComponents = componentListAdapter.read(jsonReader);
					break;
				// Extra keys are ignored, so {"renderableComponents":[],"x":1} reads the same as
				// {"renderableComponents":[]}.
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, ComponentListFifthData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("renderableComponents");
		// When the list is null the key is still written, with a JSON null value.
		if (instance.renderableComponents != null) {
			componentListAdapter.write(jsonWriter, instance.renderableComponents);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.endObject();
	}
}
