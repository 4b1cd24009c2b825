/*
 * Converts ComponentListFourthData, whose only field is renderableComponents, a list of wrapped
 * ComponentL values, to and from JSON. The constructor fetches Gson's adapter for
 * ValueWrapper<ComponentL> and builds a list adapter around it, and read and write both delegate
 * the field to that list adapter. JSON null or any value that is not an object reads as null,
 * unknown keys are skipped, and no field is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ComponentL;
import widget.ComponentListFourthData;
import com.google.gson.reflect.TypeToken;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class ComponentListFourthDataTypeAdapter extends TypeAdapter<ComponentListFourthData> {
	public static final TypeToken<ComponentListFourthData> typeToken = TypeToken.get(ComponentListFourthData.class);

	private final TypeAdapter<List<ValueWrapper<ComponentL>>> componentListAdapter;
	private final TypeAdapter<ValueWrapper<ComponentL>> componentElementAdapter;

	public ComponentListFourthDataTypeAdapter(Gson gson) {
		// The cast is unchecked, because getParameterized returns TypeToken<?>.
		componentElementAdapter = gson.getAdapter((TypeToken<ValueWrapper<ComponentL>>) TypeToken.getParameterized(ValueWrapper.class, ComponentL.class));
		// Order matters here: componentElementAdapter has to be assigned first, since the list
		// adapter is built around it.
		componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentElementAdapter,
				new GsonAdapters.ListFactory<ValueWrapper<ComponentL>>());
	}

	@Override
	public ComponentListFourthData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// A value such as true or "s" is consumed with skipValue so that parsing of the
		// surrounding document continues, and null is returned.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		ComponentListFourthData instance = new ComponentListFourthData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			switch (_name) {
				case "renderableComponents":
					instance.renderableComponents = componentListAdapter.read(jsonReader);
					break;
				// Unknown keys are skipped, and for a repeated key the last value replaces the
				// earlier one.
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, ComponentListFourthData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("renderableComponents");
		// A null list is written as JSON null rather than left out, so readers see the key every
		// time.
		if (instance.renderableComponents != null) {
			componentListAdapter.write(jsonWriter, instance.renderableComponents);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.endObject();
	}
}
