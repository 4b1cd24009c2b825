/*
 * Converts PopupData to and from a JSON object with a required "popup" Label and an optional
 * "renderableComponents" list of WidgetItem<SponsoredAd>. Both element adapters come from Gson.
 * Unlike the list-only adapters, the list is built with GsonAdapters.ArrayListFactory, which
 * matches the ArrayList-typed field. read rejects an object without a popup, and write refuses to
 * emit one.
 */
package com.flipkart.mapi.model;

import adapters.GsonAdapters;
import app.catalog.SponsoredAd;
import app.model4.Label;
import app.response.PopupData;

import com.flipkart.mapi.model.component.data.WidgetItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class PopupAdapter extends TypeAdapter<PopupData> {
  public static final TypeToken<PopupData> typeToken = TypeToken.get(PopupData.class);
  private final TypeAdapter<Label> popupAdapter;
  private final TypeAdapter<WidgetItem<SponsoredAd>> componentAdapter;
  /**
   * The field is typed ArrayList rather than List because PopupData.renderableComponents is
   * assigned from it directly.
   */
  private final TypeAdapter<ArrayList<WidgetItem<SponsoredAd>>> componentListAdapter;

  public PopupAdapter(Gson gson) {
    final TypeToken<Label> popup_$typeToken__ = TypeToken.get(Label.class);
    final TypeToken<WidgetItem<SponsoredAd>> component_$typeToken__ = (TypeToken<WidgetItem<SponsoredAd>>) TypeToken.getParameterized(WidgetItem.class, SponsoredAd.class);

    popupAdapter = gson.getAdapter(popup_$typeToken__);
    componentAdapter = gson.getAdapter(component_$typeToken__);
    componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ArrayListFactory<>());
  }

  @Override
  public PopupData read(JsonReader reader) throws IOException {
    // Null or non-object input gives null. The required-popup check is reached only for objects.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    final PopupData result = new PopupData();
    while (reader.hasNext()) {
      final String nextName = reader.nextName();
      switch (nextName) {
        case "renderableComponents":
          result.renderableComponents = componentListAdapter.read(reader);
          break;
        case "popup":
          result.popup = popupAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();
    // Checked after the closing brace is consumed, so {"renderableComponents":[]} fails with
    // "popup cannot be null", just as an explicit "popup":null does.
    if (result.popup == null) {
      final IOException cause_$nullPointerException__ = new IOException("popup cannot be null");
      throw cause_$nullPointerException__;
    }

    return result;
  }

  @Override
  public void write(JsonWriter writer, PopupData value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("popup");

    final Label popup = value.popup;
    // The Label is required on output as well as on input, mirroring the check in read.
    if (popup == null) {
      final IOException cause_$nullPointerException__ = new IOException("popup cannot be null");
      throw cause_$nullPointerException__;
    }

    popupAdapter.write(writer, popup);
    writer.name("renderableComponents");

    final ArrayList<WidgetItem<SponsoredAd>> renderableComponents = value.renderableComponents;
    // The list is optional. A null list is written as nullValue.
    if (renderableComponents != null) {
      componentListAdapter.write(writer, renderableComponents);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
