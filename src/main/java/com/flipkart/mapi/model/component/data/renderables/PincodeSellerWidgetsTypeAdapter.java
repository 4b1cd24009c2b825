/*
 * Serializes PincodeSellerWidgets as a JSON object with "pincodeWidgetData" and "sellerWidgetData"
 * keys. The constructor asks Gson once for adapters of the two parameterized WidgetData types.
 * read and write hand each nested value to those adapters, so the nested widget format is whatever
 * they define.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PincodeSellerWidgetsTypeAdapter extends TypeAdapter<PincodeSellerWidgets> {
  private final TypeAdapter<WidgetData<PincodeServiceInfo>> pincodeWidgetDataAdapter;
  private final TypeAdapter<WidgetData<ListingWidget>> sellerWidgetDataAdapter;

  static {
    // The type token is built but not kept.
    TypeToken.get(PincodeSellerWidgets.class);
  }

  public PincodeSellerWidgetsTypeAdapter(Gson gson) {
    // Parameterized tokens keep the generic argument, so Gson resolves
    // WidgetData<PincodeServiceInfo> and WidgetData<ListingWidget> as distinct types rather than a
    // raw WidgetData.
    final TypeToken pincodeWidgetDataTypeToken = TypeToken.getParameterized(WidgetData.class, PincodeServiceInfo.class);
    final TypeToken sellerWidgetDataTypeToken = TypeToken.getParameterized(WidgetData.class, ListingWidget.class);
    pincodeWidgetDataAdapter = gson.getAdapter(pincodeWidgetDataTypeToken);
    sellerWidgetDataAdapter = gson.getAdapter(sellerWidgetDataTypeToken);
  }

  @Override
  public PincodeSellerWidgets read(JsonReader in) throws IOException {
    // Null input yields null; any non-object token is skipped and also yields null.
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PincodeSellerWidgets pincodeSellerWidgets = new PincodeSellerWidgets();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "pincodeWidgetData":
          pincodeSellerWidgets.pincodeWidgetData = pincodeWidgetDataAdapter.read(in);
          break;
        case "sellerWidgetData":
          pincodeSellerWidgets.sellerWidgetData = sellerWidgetDataAdapter.read(in);
          break;
        // Unrecognized keys are skipped, so each delegate sees only the value under its own key.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return pincodeSellerWidgets;
  }

  @Override
  public void write(JsonWriter out, PincodeSellerWidgets value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    // Both keys are always emitted; a null field becomes JSON null without calling its delegate.
    out.beginObject();
    out.name("pincodeWidgetData");
    if (null != value.pincodeWidgetData) {
      pincodeWidgetDataAdapter.write(out, value.pincodeWidgetData);
    } else {
      out.nullValue();
    }
    out.name("sellerWidgetData");
    if (null != value.sellerWidgetData) {
      sellerWidgetDataAdapter.write(out, value.sellerWidgetData);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
