/*
 * Converts OmuInfinteData to and from a JSON object whose "data" key holds an array of
 * ValueWrapper<ProductData> items. The item adapter is obtained from Gson with a parameterized
 * token and then wrapped in a CommonAdapters list adapter that produces ArrayList instances.
 * Reading yields null for JSON null or non-object input and skips other keys. Writing always emits
 * "data", as JSON null when the list is missing.
 */
package com.flipkart.mapi.model.omuInfinte;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import omu.OmuInfinteData;
import app.ui.ProductData;

import java.io.IOException;
import java.util.ArrayList;

public final class OmuInfinteDataTypeAdapter extends TypeAdapter<OmuInfinteData> {
  static {
    TypeToken.get(OmuInfinteData.class);
  }

  private final TypeAdapter<ValueWrapper<ProductData>> itemAdapter;
  private final TypeAdapter<ArrayList<ValueWrapper<ProductData>>> itemListAdapter;

  public OmuInfinteDataTypeAdapter(Gson gson) {
    // getParameterized returns a TypeToken<?>, so the adapter comes back with a wildcard type and
    // has to be cast. The token carries the ProductData argument, so Gson resolves an adapter for
    // that specific parameterization rather than for raw ValueWrapper.
    itemAdapter = (TypeAdapter<ValueWrapper<ProductData>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, ProductData.class));
    itemListAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListConstructor<>());
  }

  @Override
public OmuInfinteData read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    OmuInfinteData result = new OmuInfinteData();

    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "data": {
          // Example: {"data":[item, item],"page":2} fills data with two wrapped items through
          // itemAdapter, and "page" is skipped.
          result.data = itemListAdapter.read(reader);
          break;
        }
        default: {
          reader.skipValue();
        }
      }
    }

    reader.endObject();
    return result;
  }

  @Override
  public void write(final JsonWriter out, final OmuInfinteData value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("data");
      ArrayList<ValueWrapper<ProductData>> dataTmp = value.data;
    if (null != dataTmp) {
      itemListAdapter.write(out, dataTmp);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
