/*
 * Converts a CollectionResponse to and from a JSON object with the keys title, components and
 * metaData. The constructor builds the element, list and map adapters once from the given Gson,
 * and read and write hand each field to them. Reading accepts keys in any order and skips unknown
 * ones. It rejects the result if title or components never appeared. Writing emits the three keys
 * in a fixed order and refuses a null title or null components.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.widget;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.response.CollectionResponse;
import values.BasicValue;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class WidgetTypeAdapter
    extends TypeAdapter<CollectionResponse> {
  public static final TypeToken<CollectionResponse> TYPE_TOKEN = TypeToken.get(CollectionResponse.class);
  private final TypeAdapter<ValueWrapper<BasicValue>> componentAdapter;
  private final TypeAdapter<List<ValueWrapper<BasicValue>>> componentsAdapter;
  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> metaDataAdapter;

  public WidgetTypeAdapter(Gson gson) {
    // getParameterized yields the generic type ValueWrapper<BasicValue>, so Gson resolves an
    // adapter for that element type rather than for a bare ValueWrapper.
    TypeToken valueWrapperToken = TypeToken.getParameterized(ValueWrapper.class, BasicValue.class);
    TypeToken<Object> objectToken = TypeToken.get(Object.class);
    this.componentAdapter = gson.getAdapter(valueWrapperToken);
    this.componentsAdapter = new ListAdapter<>(this.componentAdapter, new ArrayListFactory<>());
    this.objectAdapter = gson.getAdapter(objectToken);
    // Metadata keys go through the string adapter and values through Gson's adapter for Object.
    this.metaDataAdapter = new MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new MapConstructor<>());
  }

  @Override
  public CollectionResponse read(JsonReader in) throws IOException {
    // A JSON null yields null; any other non-object value, such as an array or number, is skipped
    // whole and also yields null.
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    CollectionResponse _response = new CollectionResponse();
    // A key seen twice overwrites the earlier value; metaData is optional and is not checked
    // below.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "components":
          _response.items = componentsAdapter.read(in);
          continue;
        case "title":
          _response.title = TypeAdapters.STRING.read(in);
          continue;
        case "metaData":
          _response.metadata = metaDataAdapter.read(in);
          continue;
        default:
          in.skipValue();
          continue;
      }
    }
    in.endObject();
    // The required-field checks run only after endObject, so a missing title is reported once the
    // whole object has been consumed.
    if (_response.title == null) {
      throw new IOException("title cannot be null");
    }
    if (_response.items == null) {
      throw new IOException("components cannot be null");
    }
    return _response;
  }

  @Override
  public void write(JsonWriter out, CollectionResponse response) throws IOException {
    if (response == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // Each key is written before its value is checked, so a null field throws with the object
    // still open and the name already emitted.
    out.name("title");
    String title = response.title;
    if (title == null) {
      throw new IOException("title cannot be null");
    } else {
      TypeAdapters.STRING.write(out, title);
    }

    out.name("components");
    List<ValueWrapper<BasicValue>> components = response.items;
    if (components == null) {
      throw new IOException("components cannot be null");
    } else {
      componentsAdapter.write(out, components);
    }

    out.name("metaData");
    Map<String, Object> metaData = response.metadata;
    // Absent metadata is written as an explicit null rather than being omitted.
    if (metaData != null) {
      metaDataAdapter.write(out, metaData);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
