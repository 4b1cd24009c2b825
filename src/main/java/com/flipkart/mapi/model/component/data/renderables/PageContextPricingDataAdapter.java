/*
 * Reads and writes PageContextPricingData as a JSON object holding totalDiscount, a prices list,
 * deliveryCharge and finalPrice. The constructor obtains the Price adapter from the Gson context
 * and builds the list adapter around that same adapter. write emits all four keys in a fixed
 * order, with JSON null for missing values. read fills a new instance from the keys present and
 * skips unknown ones.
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

public final class PageContextPricingDataAdapter extends TypeAdapter<PageContextPricingData> {
  private final TypeAdapter<Price> priceAdapter;
  /**
   * Built in the constructor from priceAdapter and an ArrayListFactory, so priceAdapter must be
   * assigned first or the list adapter would receive null.
   */
  private final TypeAdapter<List<Price>> pricesAdapter;
  public static final TypeToken<PageContextPricingData> typeToken = TypeToken.get(PageContextPricingData.class);
  public PageContextPricingDataAdapter(Gson context) {
    priceAdapter = context.getAdapter(PriceAdapter.typeToken);
    pricesAdapter = new CommonAdapters.ListAdapter<>(priceAdapter, new CommonAdapters.ArrayListFactory<Price>());
  }
  @Override
  public void write(JsonWriter out, PageContextPricingData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("totalDiscount");
    // totalDiscount is a boxed Double, so null can be told apart from 0 and is written as a JSON
    // null.
    Double totalDiscountValue = value.totalDiscount;
    if (totalDiscountValue != null) {
      CommonAdapters.doubleAdapter.write(out, totalDiscountValue);
    }
    else {
      out.nullValue();
    }
    out.name("prices");
    List<Price> pricesValue = value.prices;
    if (pricesValue != null) {
      pricesAdapter.write(out, pricesValue);
    }
    else {
      out.nullValue();
    }
    out.name("deliveryCharge");
    Price deliveryChargeValue = value.deliveryCharge;
    if (deliveryChargeValue != null) {
      priceAdapter.write(out, deliveryChargeValue);
    }
    else {
      out.nullValue();
    }
    out.name("finalPrice");
    Price finalPriceValue = value.finalPrice;
    if (finalPriceValue != null) {
      priceAdapter.write(out, finalPriceValue);
    }
    else {
      out.nullValue();
    }
    out.endObject();
  }
  @Override
  public PageContextPricingData read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if(JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if(JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PageContextPricingData instance = new PageContextPricingData();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "totalDiscount":{
          Double totalDiscountValue = null;
          {
            totalDiscountValue = CommonAdapters.doubleAdapter.read(in);
          }
          instance.totalDiscount = totalDiscountValue;
          break;
        }
        case "prices":{
          List<Price> pricesValue = null;
          {
            pricesValue = pricesAdapter.read(in);
          }
          instance.prices = pricesValue;
          break;
        }
        case "deliveryCharge":{
          Price deliveryChargeValue = null;
          {
            // A non-object value such as "deliveryCharge": 5 comes back null when the context
            // resolves Price to PriceAdapter. In that case a Price object lacking decimalValue
            // instead raises an IOException, which aborts reading the whole pricing object.
            deliveryChargeValue = priceAdapter.read(in);
          }
          instance.deliveryCharge = deliveryChargeValue;
          break;
        }
        case "finalPrice":{
          Price finalPriceValue = null;
          {
            finalPriceValue = priceAdapter.read(in);
          }
          instance.finalPrice = finalPriceValue;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return instance;
  }
}
