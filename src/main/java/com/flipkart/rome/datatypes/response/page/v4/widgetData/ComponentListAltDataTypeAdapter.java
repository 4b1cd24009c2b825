/*
 * Converts ComponentListAltData, whose only field is renderableComponents, to and from JSON. The
 * constructor gets Gson's adapter for ValueWrapper<ComponentZ> and wraps it in a list adapter, and
 * read and write hand the field to that list adapter. JSON null or any value that is not an object
 * reads as null, unknown keys are skipped, and no field is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ComponentZ;
import widget.ComponentListAltData;
import com.google.gson.reflect.TypeToken;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class ComponentListAltDataTypeAdapter extends TypeAdapter<ComponentListAltData> {
	public static final TypeToken<ComponentListAltData> typeToken = TypeToken.get(ComponentListAltData.class);

	private final TypeAdapter<List<ValueWrapper<ComponentZ>>> componentListAdapter;
	private final TypeAdapter<ValueWrapper<ComponentZ>> productElementAdapter;

	public ComponentListAltDataTypeAdapter(Gson gson) {
		// getParameterized returns TypeToken<?>, so this cast is unchecked.
		productElementAdapter = gson.getAdapter((TypeToken<ValueWrapper<ComponentZ>>) TypeToken.getParameterized(ValueWrapper.class, ComponentZ.class));
		// Has to follow the element lookup, since the list adapter is built around that element
		// adapter.
		componentListAdapter = new GsonAdapters.CollectionAdapter<>(productElementAdapter,
				new GsonAdapters.ListFactory<ValueWrapper<ComponentZ>>());
	}

	@Override
	public ComponentListAltData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// A value such as [] or 5 is consumed with skipValue so the reader stays in step, and null
		// is returned.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		ComponentListAltData instance = new ComponentListAltData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			switch (_name) {
				case "renderableComponents":
					instance.renderableComponents = componentListAdapter.read(jsonReader);
					break;
				// An object such as {} or {"other":1} yields an instance whose
				// renderableComponents keeps its constructed value.
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, ComponentListAltData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("renderableComponents");
		// A null list is written as an explicit JSON null, so the key is present in every written
		// object.
		if (instance.renderableComponents != null) {
			componentListAdapter.write(jsonWriter, instance.renderableComponents);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.endObject();
	}
}
