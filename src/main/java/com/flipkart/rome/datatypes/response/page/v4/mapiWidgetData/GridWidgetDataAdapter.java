/*
 * Serializes ProductListResponse as a JSON object whose single handled key, renderableComponents,
 * holds its entries list. The constructor asks the given Gson for the ValueWrapper<CalloutData>
 * adapter and wraps it in a list adapter; read and write both delegate the list to that wrapper,
 * while this class handles only the enclosing object, null input and unknown keys.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.widget.ProductListResponse;
import app.ui.CalloutData;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class GridWidgetDataAdapter extends TypeAdapter<ProductListResponse> {
  public static final TypeToken<ProductListResponse> typeToken = TypeToken.get(ProductListResponse.class);

  private final TypeAdapter<ValueWrapper<CalloutData>> componentAdapter;

  /**
   * Built once from componentAdapter, so each list element is read and written by the same context
   * adapter.
   */
  private final TypeAdapter<List<ValueWrapper<CalloutData>>> componentListAdapter;

  public GridWidgetDataAdapter(Gson context) {
    TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, CalloutData.class);
    this.componentAdapter = context.getAdapter(componentTypeToken);
    this.componentListAdapter = new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<CalloutData>>());;
  }

  @Override
  public ProductListResponse read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // Non-object input is skipped rather than rejected: for a top-level value of 5 the reader
    // skips the number and read returns null.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductListResponse instance = new ProductListResponse();
    while (in.hasNext()) {
      switch (in.nextName()) {
        case "renderableComponents":
        instance.entries = componentListAdapter.read(in);
        break;
        default:
        in.skipValue();
        break;
      }
    }
    // endObject consumes the closing brace only after hasNext reports no more names, leaving the
    // reader just past this object.
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, ProductListResponse instance) throws IOException {
    if(instance==null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("renderableComponents");
    List<ValueWrapper<CalloutData>> renderableComponentsWrapper = instance.entries;
    if(renderableComponentsWrapper!=null) {
      componentListAdapter.write(out, renderableComponentsWrapper);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
