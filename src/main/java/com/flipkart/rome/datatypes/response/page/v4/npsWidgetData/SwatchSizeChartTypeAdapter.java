/*
 * Converts SwatchSizeChartData to and from a JSON object with keys swatchComponent, sizeChartData
 * and urlParams. The constructor fetches ValueWrapper delegates from the given Gson and builds the
 * urlParams adapter from CommonAdapters pieces, STRING for keys and a string-list adapter for
 * values. read returns null for JSON null or any non-object and skips unknown keys; write always
 * emits all three keys, using JSON null for null fields.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.product.model.ProductPageData;
import app.catalog.PaymentOption;
import app.screen.SwatchSizeChartData;
import wrapper.ValueWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SwatchSizeChartTypeAdapter extends TypeAdapter<SwatchSizeChartData> {
  private final TypeAdapter<ValueWrapper<ProductPageData>> swatchComponentAdapter;
  /**
   * The parameterized token names PaymentOption, so this key is handled as
   * ValueWrapper<PaymentOption>.
   */
  private final TypeAdapter<ValueWrapper<PaymentOption>> sizeChartDataAdapter;
  /**
   * Combines Gson's STRING adapter for keys with stringListAdapter for values, so each urlParams
   * entry maps a string to a list of strings.
   */
  private final TypeAdapter<Map<String, List<String>>> urlParamsAdapter;
  private final TypeAdapter<List<String>> stringListAdapter;

  static {
    // The returned token is not kept.
    TypeToken.get(SwatchSizeChartData.class);
  }

  public SwatchSizeChartTypeAdapter(Gson gson) {
    final TypeToken swatchComponentTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, ProductPageData.class);
    final TypeToken sizeChartDataTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, PaymentOption.class);
    this.swatchComponentAdapter = gson.getAdapter(swatchComponentTypeToken);
    this.sizeChartDataAdapter = gson.getAdapter(sizeChartDataTypeToken);
    // stringListAdapter must be assigned before the map adapter is built from it; Java rejects
    // reading the final field any earlier.
    this.stringListAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    this.urlParamsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, stringListAdapter, new CommonAdapters.MapConstructor<>());
  }

  /**
   * A repeated key keeps its last value; a missing key leaves its field as SwatchSizeChartData's
   * constructor set it.
   */
  @Override
  public SwatchSizeChartData read(JsonReader reader) throws IOException {
    JsonToken peeked = reader.peek();
    if (JsonToken.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    SwatchSizeChartData instance = new SwatchSizeChartData();

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "swatchComponent":
          instance.swatchComponent = swatchComponentAdapter.read(reader);
          break;
        case "sizeChartData":
          instance.sizeChartData = sizeChartDataAdapter.read(reader);
          break;
        case "urlParams":
          instance.urlParams = urlParamsAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    return instance;
  }

  /**
   * Emits the keys in a fixed order regardless of the order they were read in.
   */
  @Override
  public void write(JsonWriter out, SwatchSizeChartData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("swatchComponent");
    ValueWrapper<ProductPageData> swatchComponentValue = instance.swatchComponent;
    if (swatchComponentValue != null) {
      swatchComponentAdapter.write(out, swatchComponentValue);
    } else {
      out.nullValue();
    }
    out.name("sizeChartData");
    ValueWrapper<PaymentOption> sizeChartDataValue = instance.sizeChartData;
    if (sizeChartDataValue != null) {
      sizeChartDataAdapter.write(out, sizeChartDataValue);
    } else {
      out.nullValue();
    }
    out.name("urlParams");
    Map<String, List<String>> urlParamsValue = instance.urlParams;
    if (urlParamsValue != null) {
      urlParamsAdapter.write(out, urlParamsValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
