/*
 * Converts ProductListData to and from a JSON object whose sole recognised key,
 * "renderableComponents", is a list of ValueWrapper<Product>. The constructor gets the element
 * adapter from Gson and composes it with a ListFactory-backed CollectionAdapter, which read and
 * write then both use.
 */
package com.flipkart.mapi.model;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.Product;
import app.response.ProductListData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductListAdapter extends TypeAdapter<ProductListData> {
  public static final TypeToken<ProductListData> typeToken = TypeToken.get(ProductListData.class);
  private final TypeAdapter<ValueWrapper<Product>> componentAdapter;
  private final TypeAdapter<List<ValueWrapper<Product>>> componentListAdapter;

  public ProductListAdapter(Gson gson) {
    final TypeToken<ValueWrapper<Product>> component_$typeToken__ = (TypeToken<ValueWrapper<Product>>) TypeToken.getParameterized(ValueWrapper.class, Product.class);

    componentAdapter = gson.getAdapter(component_$typeToken__);
    componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
  }

  @Override
  public ProductListData read(JsonReader reader) throws IOException {
    // A null gives null after being consumed. A value that is not an object is skipped and also
    // gives null.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    final ProductListData result = new ProductListData();
    // Unrecognised keys are skipped. If "renderableComponents" is missing, the field is whatever
    // the constructor gave it.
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
  public void write(JsonWriter writer, ProductListData value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("renderableComponents");

    final List<ValueWrapper<Product>> outValue = value.renderableComponents;
    // A null list is written as nullValue, and the key stays only if the writer serializes nulls.
    if (outValue != null) {
      componentListAdapter.write(writer, outValue);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
