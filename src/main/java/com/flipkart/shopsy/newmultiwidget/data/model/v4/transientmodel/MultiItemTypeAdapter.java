/*
 * Converts a FlowActionWidget to and from a JSON object with a required type, a required addOns
 * array and an optional mainItem. The single mainItem and every element of addOns pass through the
 * same WidgetItem adapter obtained from Gson, with the list adapter wrapping it. Reading and
 * writing both reject a missing type or addOns.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.FlowActionWidget;
import app.model3.WidgetItem;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.List;

public final class MultiItemTypeAdapter extends TypeAdapter<FlowActionWidget> {
  public static final TypeToken<FlowActionWidget> typeToken = TypeToken.get(FlowActionWidget.class);

  private final TypeAdapter<WidgetItem> itemAdapter;
  /**
   * Wraps itemAdapter so that each array element is converted exactly as mainItem is; the list
   * instance comes from CommonAdapters.ArrayListFactory.
   */
  private final TypeAdapter<List<WidgetItem>> addOnsAdapter;

  public MultiItemTypeAdapter(Gson gson) {
    this.itemAdapter = gson.getAdapter(TypeToken.get(WidgetItem.class));
    this.addOnsAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override public FlowActionWidget read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    FlowActionWidget result = new FlowActionWidget();
    while (in.hasNext()) {
      String name = in.nextName();
      // The JSON key mainItem fills selected and addOns fills items; input order does not matter
      // because each key is handled when it appears.
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "mainItem": {
          WidgetItem mainItem = itemAdapter.read(in);
          result.selected = mainItem;
          break;
        }
        case "addOns": {
          List<WidgetItem> addOns = addOnsAdapter.read(in);
          result.items = addOns;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    // There are two required fields, so an object that has a type but no addOns key still fails
    // here.
    if (result.items == null) {
      throw new IOException("addOns cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, FlowActionWidget object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    out.name("type");
    String typeItem = object.typeName;
    if (typeItem == null) {
      throw new IOException("type cannot be null");
    } else {
      TypeAdapters.STRING.write(out, typeItem);
    }
    // addOns is written before mainItem; read matches on key names, so this order does not matter
    // to it.
    out.name("addOns");
    List<WidgetItem> addOns = object.items;
    if (addOns == null) {
      throw new IOException("addOns cannot be null");
    } else {
      addOnsAdapter.write(out, addOns);
    }
    out.name("mainItem");
    WidgetItem mainItem = object.selected;
    if (mainItem != null) {
      itemAdapter.write(out, mainItem);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
