/*
 * Converts HeaderDataModel to and from a JSON object with two keys. "promotionsInfo" holds a
 * wrapped ImageComponent stored in header, and "bottomSheetInfo" holds a nested WidgetDataModel
 * stored in data. The nested object is delegated to whatever adapter Gson returns for
 * WidgetDataModelAdapter.TYPE_TOKEN, and StagFactory answers that lookup with a new
 * WidgetDataModelAdapter. Neither key is required: a missing key leaves the field unassigned, and
 * a null field is written as a null value.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.ui.ImageComponent;

import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.HeaderDataModel;
import varys.model.WidgetDataModel;

import java.io.IOException;

public final class HeaderDataModelAdapter extends TypeAdapter<HeaderDataModel> {
  public static final TypeToken<HeaderDataModel> TYPE_TOKEN = TypeToken.get(HeaderDataModel.class);

  private final TypeAdapter<ValueWrapper<ImageComponent>> headerAdapter;

  private final TypeAdapter<WidgetDataModel> dataAdapter;

  public HeaderDataModelAdapter(final Gson gson) {
    TypeToken headerToken = TypeToken.getParameterized(ValueWrapper.class, ImageComponent.class);
    this.headerAdapter = gson.getAdapter(headerToken);
    // Both delegates are resolved once, here in the constructor, so read and write never call back
    // into Gson for lookups.
    this.dataAdapter = gson.getAdapter(WidgetDataModelAdapter.TYPE_TOKEN);
  }


  @Override
  public HeaderDataModel read(final JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    HeaderDataModel headerDataModel = new HeaderDataModel();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "promotionsInfo":
          headerDataModel.header = this.headerAdapter.read(in);
          break;
        case "bottomSheetInfo":
          // The whole nested bottom sheet object is consumed by the delegate. If that value is not
          // an object, the WidgetDataModelAdapter skips it and data becomes null.
          headerDataModel.data = this.dataAdapter.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return headerDataModel;
  }

  @Override
  public void write(final JsonWriter out, final HeaderDataModel headerDataModel) throws IOException {
    if (headerDataModel == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // promotionsInfo is written before bottomSheetInfo regardless of the order the keys arrived in
    // on read.
    ValueWrapper<ImageComponent> headerInfo = headerDataModel.header;
    out.name("promotionsInfo");
    if (headerInfo != null) {
      this.headerAdapter.write(out, headerInfo);
    } else {
      out.nullValue();
    }

    WidgetDataModel widgetData = headerDataModel.data;
    out.name("bottomSheetInfo");
    if (widgetData != null) {
      this.dataAdapter.write(out, widgetData);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
