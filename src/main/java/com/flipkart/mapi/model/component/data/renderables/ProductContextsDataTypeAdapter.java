/*
 * Reads and writes ProductContextsData as a JSON object with a single productContexts array. The
 * ProductTracking element adapter is fetched from the Gson context first and then wrapped in a
 * list adapter. Both read and write go through that list adapter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductContextsDataTypeAdapter extends TypeAdapter<ProductContextsData> {
  // Resolves the type token when the class is loaded
  static {
    TypeToken.get(ProductContextsData.class);
  }

  private final TypeAdapter<List<ProductTracking>> productContextListAdapter;

  private final TypeAdapter<ProductTracking> productContextAdapter;

  public ProductContextsDataTypeAdapter(Gson context) {
    // Must run before the next line, which wraps this adapter; swapping the two would hand null to
    // the list adapter.
    this.productContextAdapter = context.getAdapter(ProductTrackingTypeAdapter.trackingToken);
    this.productContextListAdapter = new CommonAdapters.ListAdapter<ProductTracking, List<ProductTracking>>(productContextAdapter,new CommonAdapters.ListFactory<ProductTracking>());
  }

  @Override
  public ProductContextsData read(JsonReader in) throws IOException {
    // A JSON null yields null, and any other non-object token is skipped and also yields null, so
    // the caller sees both cases the same way.
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ProductContextsData result = new ProductContextsData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "productContexts": {
          result.productContexts = productContextListAdapter.read(in);
          break;
        }
        // Unrecognised keys are skipped. Only productContexts fills the result, so an empty object
        // produces a ProductContextsData whose list is null.
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, ProductContextsData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("productContexts");
    List<ProductTracking> productContextsValue = value.productContexts;
    // A null list is written as JSON null, not as an empty array.
    if (productContextsValue != null)productContextListAdapter.write(out, productContextsValue);
    else out.nullValue();
    out.endObject();
  }
}
