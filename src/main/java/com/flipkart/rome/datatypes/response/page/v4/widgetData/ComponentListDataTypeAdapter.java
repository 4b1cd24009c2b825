/*
 * Converts ComponentListData, whose only field is renderableComponents, to and from JSON. The
 * constructor fetches Gson's adapter for ValueWrapper<ComponentY> and wraps it in a list adapter,
 * which read and write then use for the field. JSON null or any value that is not an object reads
 * as null, keys other than renderableComponents are skipped, and nothing is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ComponentY;
import widget.ComponentListData;
import com.google.gson.reflect.TypeToken;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class ComponentListDataTypeAdapter extends TypeAdapter<ComponentListData> {
	public static final TypeToken<ComponentListData> typeToken = TypeToken.get(ComponentListData.class);

	private final TypeAdapter<List<ValueWrapper<ComponentY>>> componentListAdapter;
	private final TypeAdapter<ValueWrapper<ComponentY>> componentElementAdapter;

	public ComponentListDataTypeAdapter(Gson gson) {
		// Unchecked cast, because getParameterized returns TypeToken<?>.
		componentElementAdapter = gson.getAdapter((TypeToken<ValueWrapper<ComponentY>>) TypeToken.getParameterized(ValueWrapper.class, ComponentY.class));
		// Depends on componentElementAdapter being assigned on the line above, as the list adapter
		// wraps it.
		componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentElementAdapter,
				new GsonAdapters.ListFactory<ValueWrapper<ComponentY>>());
	}

	@Override
	public ComponentListData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// For a value such as "abc" or [], skipValue consumes it so the enclosing read can
		// continue, and null is returned.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		ComponentListData instance = new ComponentListData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			switch (_name) {
				case "renderableComponents":
					instance.renderableComponents = componentListAdapter.read(jsonReader);
					break;
				// Unknown keys are skipped, and a repeated renderableComponents key keeps its last
				// value.
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, ComponentListData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("renderableComponents");
		// A null list becomes an explicit JSON null, so the written object always has this key.
		if (instance.renderableComponents != null) {
			componentListAdapter.write(jsonWriter, instance.renderableComponents);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.endObject();
	}
}
