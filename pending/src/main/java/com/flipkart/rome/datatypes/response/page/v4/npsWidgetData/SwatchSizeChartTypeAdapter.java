package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import Lg.f_2;
import Lg.w_2;
import Pg.a_2;
import Pg.b_2;
import Pg.c_2;

import app.catalog.CartSummary;
import app.catalog.PaymentOption;
import app.screen.SwatchSizeChartData;
import wrapper.ValueWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Maps SwatchSizeChartData to and from a JSON object with the keys swatchComponent, sizeChartData
 * and urlParams.
 */
public final class SwatchSizeChartTypeAdapter extends w_2<SwatchSizeChartData> {
  private final w_2<ValueWrapper<CartSummary>> swatchComponentAdapter;
  private final w_2<ValueWrapper<PaymentOption>> sizeChartDataAdapter;
  private final w_2<Map<String, List<String>>> urlParamsAdapter;
  private final w_2<List<String>> stringListAdapter;

  static {
    // The returned token is not kept.
    TypeToken.get(SwatchSizeChartData.class);
  }

  public SwatchSizeChartTypeAdapter(f_2 gson) {
    final TypeToken swatchComponentTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, CartSummary.class);
    final TypeToken sizeChartDataTypeToken = TypeToken
        .getParameterized(ValueWrapper.class, PaymentOption.class);
    this.swatchComponentAdapter = gson.n(swatchComponentTypeToken);
    this.sizeChartDataAdapter = gson.n(sizeChartDataTypeToken);
    // stringListAdapter has to be assigned before the next line passes it into urlParamsAdapter as
    // the value adapter for the map's List<String> values.
    this.stringListAdapter = new qj.a_2.r_2<>(TypeAdapters.STRING, new qj.a_2.q_2<>());
    this.urlParamsAdapter = new qj.a_2.t_2<>(TypeAdapters.STRING, stringListAdapter, new qj.a_2.s_2<>());
  }

  @Override
  public SwatchSizeChartData read(a_2 reader) throws IOException {
    b_2 peeked = reader.peek();
    if (b_2.NULL == peeked) {
      reader.nextNull();
      return null;
    }
    // Any other token, such as an array or a string, is skipped whole and read as null, so a
    // malformed value here does not abort parsing of the enclosing object.
    if (b_2.BEGIN_OBJECT != peeked) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    SwatchSizeChartData instance = new SwatchSizeChartData();

    // Keys may come in any order. A repeated key overwrites the earlier value, and a missing key
    // leaves the field as the no-argument constructor set it.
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
        // Unknown keys are skipped, so payloads carrying extra fields still parse.
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    return instance;
  }

  @Override
  public void write(c_2 out, SwatchSizeChartData instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    // Every key is written, with an explicit JSON null for unset fields, so the output always
    // contains all three names.
    out.beginObject();

    out.name("swatchComponent");
    ValueWrapper<CartSummary> swatchComponentValue = instance.swatchComponent;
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
