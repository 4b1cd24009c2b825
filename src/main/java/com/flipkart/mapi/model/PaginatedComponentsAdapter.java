/*
 * Converts PaginatedComponents to and from a JSON object with two keys: "renderableComponents", a
 * list of ValueWrapper<ProductCardData>, and "paginationContext", a DataRecord. The constructor
 * resolves the element adapter and the DataRecord adapter from Gson, and wraps the element adapter
 * in a list-building CollectionAdapter. read fills whichever keys appear, in any order. write
 * always emits both keys, list first.
 */
package com.flipkart.mapi.model;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.data.DataRecord;
import app.response.PaginatedComponents;

import com.flipkart.mapi.model.component.data.renderables.ProductCardData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class PaginatedComponentsAdapter extends TypeAdapter<PaginatedComponents> {
  public static final TypeToken<PaginatedComponents> typeToken = TypeToken.get(PaginatedComponents.class);
  private final TypeAdapter<ValueWrapper<ProductCardData>> componentAdapter;
  private final TypeAdapter<List<ValueWrapper<ProductCardData>>> componentListAdapter;
  /**
   * This field's adapter comes straight from Gson, while the list adapter is composed locally from
   * componentAdapter.
   */
  private final TypeAdapter<DataRecord> paginationContextAdapter;

  public PaginatedComponentsAdapter(Gson gson) {
    final TypeToken<ValueWrapper<ProductCardData>> component_$typeToken__ = (TypeToken<ValueWrapper<ProductCardData>>) TypeToken.getParameterized(ValueWrapper.class, ProductCardData.class);
    final TypeToken<DataRecord> paginationContext_$typeToken__ = TypeToken.get(DataRecord.class);

    componentAdapter = gson.getAdapter(component_$typeToken__);
    componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
    paginationContextAdapter = gson.getAdapter(paginationContext_$typeToken__);
  }

  @Override
  public PaginatedComponents read(JsonReader reader) throws IOException {
    // A JSON null gives null. Arrays, strings and other non-object values are skipped and give
    // null as well.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    final PaginatedComponents result = new PaginatedComponents();
    // Each key is matched exactly. Unknown keys are skipped, and a key that appears twice keeps
    // its last value. For example, {"paginationContext":{…}} alone leaves renderableComponents at
    // its constructor default.
    while (reader.hasNext()) {
      final String nextName = reader.nextName();
      switch (nextName) {
        case "renderableComponents":
          result.renderableComponents = componentListAdapter.read(reader);
          break;
        case "paginationContext":
          result.paginationContext = paginationContextAdapter.read(reader);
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
  public void write(JsonWriter writer, PaginatedComponents value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("renderableComponents");

    final List<ValueWrapper<ProductCardData>> renderableComponents = value.renderableComponents;
    // A null list or context is written with nullValue. Whether its key then appears depends on
    // the writer's serializeNulls setting.
    if (renderableComponents != null) {
      componentListAdapter.write(writer, renderableComponents);
    } else {
      writer.nullValue();
    }

    writer.name("paginationContext");

    final DataRecord paginationContext = value.paginationContext;
    if (paginationContext != null) {
      paginationContextAdapter.write(writer, paginationContext);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
