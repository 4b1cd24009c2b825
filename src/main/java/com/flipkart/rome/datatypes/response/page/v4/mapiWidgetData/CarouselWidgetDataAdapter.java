/*
 * Maps WidgetListResponse to and from a JSON object, carrying its entries list under the key
 * renderableComponents and nothing else. Elements go through the Gson context's adapter for
 * ValueWrapper<ProductDetailData>, fetched once in the constructor and wrapped in a list adapter
 * that both read and write share.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.widget.WidgetListResponse;
import app.product.model.ProductDetailData;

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

public final class CarouselWidgetDataAdapter extends TypeAdapter<WidgetListResponse> {
  /**
   * Static token for WidgetListResponse, of the kind PricingWidgetDataAdapter hands to
   * Gson.getAdapter to fetch another class's adapter.
   */
  public static final TypeToken<WidgetListResponse> typeToken = TypeToken.get(WidgetListResponse.class);

  private final TypeAdapter<ValueWrapper<ProductDetailData>> componentAdapter;

  private final TypeAdapter<List<ValueWrapper<ProductDetailData>>> componentListAdapter;

  public CarouselWidgetDataAdapter(Gson context) {
    TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductDetailData.class);
    this.componentAdapter = context.getAdapter(componentTypeToken);
    this.componentListAdapter = new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<ProductDetailData>>());;
  }

  @Override
  public WidgetListResponse read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    // A JSON null is consumed with nextNull before returning, so the next read starts at the
    // following token.
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    WidgetListResponse instance = new WidgetListResponse();
    while (in.hasNext()) {
      // Example: {"x":1,"renderableComponents":[...]} skips x with skipValue and then fills
      // entries from the array.
      switch (in.nextName()) {
        case "renderableComponents":
        instance.entries = componentListAdapter.read(in);
        break;
        default:
        in.skipValue();
        break;
      }
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, WidgetListResponse instance) throws IOException {
    if(instance==null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // The key is written even when entries is null, as a JSON null, so every non-null instance
    // produces exactly one key.
    out.name("renderableComponents");
    List<ValueWrapper<ProductDetailData>> renderableComponentsWrapper = instance.entries;
    if(renderableComponentsWrapper!=null) {
      componentListAdapter.write(out, renderableComponentsWrapper);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
