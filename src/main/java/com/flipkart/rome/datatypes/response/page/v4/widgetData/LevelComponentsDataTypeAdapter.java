/*
 * Converts LevelComponentsData to and from JSON, handling renderableComponents, a list of wrapped
 * NestedListItem values, and levelAttributeMap, a map from string keys to LevelAttribute. The
 * constructor builds both container adapters from element adapters fetched from the given Gson,
 * and read and write hand each field to its container adapter. JSON null or any value that is not
 * an object reads as null, unknown keys are skipped, and neither field is required.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.NestedListItem;
import widget.LevelComponentsData;
import com.flipkart.rome.datatypes.response.common.LevelAttributeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import attributes.LevelAttribute;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class LevelComponentsDataTypeAdapter extends TypeAdapter<LevelComponentsData> {
	public static final TypeToken<LevelComponentsData> typeToken = TypeToken.get(LevelComponentsData.class);

	/**
	 * Map adapter that reads and writes keys with Gson's STRING adapter and values with
	 * levelAttributeValueAdapter.
	 */
	private final TypeAdapter<Map<String, LevelAttribute>> levelAttributeMapAdapter;
	private final TypeAdapter<List<ValueWrapper<NestedListItem>>> componentListAdapter;
	private final TypeAdapter<ValueWrapper<NestedListItem>> componentElementAdapter;
	private final TypeAdapter<LevelAttribute> levelAttributeValueAdapter;

	public LevelComponentsDataTypeAdapter(Gson gson) {
		// getParameterized returns TypeToken<?>, so this cast is unchecked.
		componentElementAdapter =
				gson.getAdapter((TypeToken<ValueWrapper<NestedListItem>>) TypeToken.getParameterized(ValueWrapper.class, NestedListItem.class));
		// Must follow componentElementAdapter, because the list adapter is built around it.
		componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentElementAdapter,
				new GsonAdapters.ListFactory<ValueWrapper<NestedListItem>>());
		levelAttributeValueAdapter = gson.getAdapter(LevelAttributeAdapter.typeToken);
		// Relies on levelAttributeValueAdapter being assigned on the line above, because the map
		// adapter is built around it and would otherwise get null for its value adapter.
		levelAttributeMapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING,
				levelAttributeValueAdapter, new GsonAdapters.MapFactory<String, LevelAttribute>());
	}

	@Override
	public LevelComponentsData read(JsonReader jsonReader) throws IOException {
		final JsonToken nextToken = jsonReader.peek();
		if (JsonToken.NULL == nextToken) {
			jsonReader.nextNull();
			return null;
		}
		// A value such as "x" or [] is consumed with skipValue and null is returned, so a
		// malformed field does not stop the surrounding parse.
		if (JsonToken.BEGIN_OBJECT != nextToken) {
			jsonReader.skipValue();
			return null;
		}
		jsonReader.beginObject();
		LevelComponentsData instance = new LevelComponentsData();
		while (jsonReader.hasNext()) {
			final String _name = jsonReader.nextName();
			// The two keys may come in either order, and a repeated key keeps its last value.
			switch (_name) {
				case "renderableComponents":
					instance.renderableComponents = componentListAdapter.read(jsonReader);
					break;
				case "levelAttributeMap":
					instance.levelAttributeMap = levelAttributeMapAdapter.read(jsonReader);
					break;
				default:
					jsonReader.skipValue();
			}
		}
		jsonReader.endObject();

		return instance;
	}

	@Override
	public void write(JsonWriter jsonWriter, LevelComponentsData instance) throws IOException {
		if (instance == null) {
			jsonWriter.nullValue();
			return;
		}
		jsonWriter.beginObject();
		jsonWriter.name("renderableComponents");
		if (instance.renderableComponents != null) {
			componentListAdapter.write(jsonWriter, instance.renderableComponents);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.name("levelAttributeMap");
		// Each field is written under its key, with a JSON null when it is null, so both keys
		// appear in every written object.
		if (instance.levelAttributeMap != null) {
			levelAttributeMapAdapter.write(jsonWriter, instance.levelAttributeMap);
		} else {
			jsonWriter.nullValue();
		}
		jsonWriter.endObject();
	}
}
