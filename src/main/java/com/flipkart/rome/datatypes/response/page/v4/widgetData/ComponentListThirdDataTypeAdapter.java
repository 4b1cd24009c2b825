/*
 * Converts ComponentListThirdData, whose only field is renderableComponents, a list of wrapped
 * BannerContent values, to and from JSON. The constructor gets Gson's adapter for
 * ValueWrapper<BannerContent> and builds a list adapter around it, and that list adapter handles
 * the field in both read and write. JSON null or any value that is not an object reads as null,
 * unknown keys are skipped, and no field is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.BannerContent;
import widget.ComponentListThirdData;
import com.google.gson.reflect.TypeToken;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class ComponentListThirdDataTypeAdapter extends TypeAdapter<ComponentListThirdData> {
	public static final TypeToken<ComponentListThirdData> typeToken = TypeToken.get(ComponentListThirdData.class);

	private final TypeAdapter<List<ValueWrapper<BannerContent>>> componentListAdapter;
	private final TypeAdapter<ValueWrapper<BannerContent>> componentElementAdapter;

	public ComponentListThirdDataTypeAdapter(Gson gson) {
		// getParameterized returns TypeToken<?>, so the cast to the BannerContent wrapper token is
		// unchecked.
		componentElementAdapter =
				gson.getAdapter((TypeToken<ValueWrapper<BannerContent>>) TypeToken.getParameterized(ValueWrapper.class, BannerContent.class));
		// Placed after the element lookup because the list adapter is built around that element
		// adapter.
		componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentElementAdapter,
				new GsonAdapters.ListFactory<ValueWrapper<BannerContent>>());
	}

	@Override
	public ComponentListThirdData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// A value such as [1,2] is consumed with skipValue so the reader stays in step, and the
		// result is null instead of an exception.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		ComponentListThirdData instance = new ComponentListThirdData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			switch (_name) {
				case "renderableComponents":
					instance.renderableComponents = componentListAdapter.read(jsonReader);
					break;
				// Any key other than renderableComponents is skipped, so {} gives an instance
				// whose field keeps its constructed value.
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, ComponentListThirdData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("renderableComponents");
		// A null list is still written under its key, as a JSON null.
		if (instance.renderableComponents != null) {
			componentListAdapter.write(jsonWriter, instance.renderableComponents);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.endObject();
	}
}
