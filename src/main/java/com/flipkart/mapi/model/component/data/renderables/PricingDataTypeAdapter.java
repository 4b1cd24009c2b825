/*
 * Maps PageContextPricingData to JSON with a numeric "totalDiscount", a "prices" list, and single
 * "deliveryCharge" and "finalPrice" price objects. The constructor gets one Price adapter from
 * Gson and wraps it in a list adapter, so list elements and the two single prices share one
 * encoding. read fills fields from keys in any order; write always emits all four keys and uses
 * JSON null for unset ones.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class PricingDataTypeAdapter extends TypeAdapter<PageContextPricingData> {
  public static final TypeToken<PageContextPricingData> ADAPTER = TypeToken.get(PageContextPricingData.class);
  private final TypeAdapter<Price> priceAdapter;
  private final TypeAdapter<List<Price>> pricesAdapter;

  public PricingDataTypeAdapter(Gson gson) {
    // The Price adapter is looked up through PriceTypeAdapter's token, so whatever Gson has for
    // that token handles every price here.
    priceAdapter = gson.getAdapter(PriceTypeAdapter.typeToken);
    // The collection adapter reuses the element adapter with a list factory, giving a List<Price>
    // for "prices".
    pricesAdapter = new GsonAdapters.CollectionAdapter<>(priceAdapter, new GsonAdapters.ListFactory<>());
  }

  @Override
  public PageContextPricingData read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PageContextPricingData pageContextPricingData = new PageContextPricingData();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "totalDiscount":
          // totalDiscount is a reference type that write compares with null, so it stays null when
          // the key is absent.
          pageContextPricingData.totalDiscount = GsonAdapters.DoubleAdapter.read(in);
          break;
        case "prices":
          pageContextPricingData.prices = pricesAdapter.read(in);
          break;
        case "deliveryCharge":
          pageContextPricingData.deliveryCharge = priceAdapter.read(in);
          break;
        case "finalPrice":
          pageContextPricingData.finalPrice = priceAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return pageContextPricingData;
  }

  @Override
  public void write(JsonWriter out, PageContextPricingData value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("totalDiscount");
    if (null != value.totalDiscount) {
      GsonAdapters.DoubleAdapter.write(out, value.totalDiscount);
    } else {
      out.nullValue();
    }
    out.name("prices");
    if (null != value.prices) {
      pricesAdapter.write(out, value.prices);
    } else {
      out.nullValue();
    }
    out.name("deliveryCharge");
    if (null != value.deliveryCharge) {
      priceAdapter.write(out, value.deliveryCharge);
    } else {
      out.nullValue();
    }
    out.name("finalPrice");
    if (null != value.finalPrice) {
      priceAdapter.write(out, value.finalPrice);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
