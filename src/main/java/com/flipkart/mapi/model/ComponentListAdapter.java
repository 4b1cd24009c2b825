/*
 * Converts ComponentListData to and from a JSON object whose one recognised key,
 * "renderableComponents", holds a list of ValueWrapper<ButtonData2>. The constructor asks the
 * given Gson for the element adapter and wraps it in a GsonAdapters.CollectionAdapter backed by a
 * ListFactory, and read and write both hand the list to that adapter.
 */
package com.flipkart.mapi.model;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.ButtonData2;
import app.response.ComponentListData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ComponentListAdapter extends TypeAdapter<ComponentListData> {
  public static final TypeToken<ComponentListData> typeToken = TypeToken.get(ComponentListData.class);
  private final TypeAdapter<ValueWrapper<ButtonData2>> componentAdapter;
  private final TypeAdapter<List<ValueWrapper<ButtonData2>>> componentListAdapter;

  public ComponentListAdapter(Gson gson) {
    final TypeToken<ValueWrapper<ButtonData2>> component_$typeToken__ = (TypeToken<ValueWrapper<ButtonData2>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class);

    componentAdapter = gson.getAdapter(component_$typeToken__);
    componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
  }

  @Override
  public ComponentListData read(JsonReader reader) throws IOException {
    // A JSON null is consumed and gives null. Any other token that is not an object (array,
    // string, number) is skipped whole and also gives null, so the reader moves on instead of
    // failing.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    final ComponentListData result = new ComponentListData();
    // Keys may come in any order. A repeated key overwrites the earlier value, and a missing key
    // leaves the field as the no-arg constructor set it.
    while (reader.hasNext()) {
      final String nextName = reader.nextName();
      switch (nextName) {
        case "renderableComponents":
          result.renderableComponents = componentListAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    return result;
  }

  @Override
  public void write(JsonWriter writer, ComponentListData value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("renderableComponents");

    final List<ValueWrapper<ButtonData2>> outValue = value.renderableComponents;
    // A null list goes through nullValue, so a writer with serializeNulls off drops the pending
    // name as well and emits {}.
    if (outValue != null) {
      componentListAdapter.write(writer, outValue);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
