/*
 * Converts EventItem objects to and from JSON objects with the keys id, ts, items and type, for
 * use as a Gson type adapter. The constructor gets the WidgetItem adapter from the given Gson
 * instance and wraps it in a list adapter. Read and write hand the items array to that list
 * adapter and handle the string and number keys themselves. Reading accepts the keys in any order
 * and skips unknown ones, while writing always emits all four keys in one fixed order.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import analytics.event.EventItem;
import analytics.event.WidgetItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ComponentDataAdapter extends TypeAdapter<EventItem> {

  // Resolves the type token once; the result is not kept.
  static {
    com.google.gson.reflect.TypeToken.get(EventItem.class);
  }

  /**
   * Element adapter taken from Gson; the list adapter below reuses it for every element of the
   * items array.
   */
  private final TypeAdapter<WidgetItem> itemAdapter;
  private final TypeAdapter<ArrayList<WidgetItem>> itemListAdapter;

  public ComponentDataAdapter(Gson context) {
    this.itemAdapter = context.getAdapter(TypeToken.get(WidgetItem.class));
    this.itemListAdapter = new CommonAdapters.ListAdapter<>(this.itemAdapter, new CommonAdapters.ArrayListFactory2<WidgetItem>());
  }

  @Override
  public EventItem read(JsonReader in) throws IOException {
    // A JSON null yields null, and any other non-object value is consumed whole and also yields
    // null, so the reader moves past it instead of failing.
    JsonToken type = in.peek();
    if (JsonToken.NULL == type) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != type) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    EventItem builder = new EventItem();
    while (in.hasNext()) {
      String name = in.nextName();
      // A key missing from the input leaves the new EventItem's default in place, a repeated key
      // overwrites the earlier value, and unlisted keys are skipped with their whole value.
      switch (name) {
        case "id":
          builder.id = TypeAdapters.STRING.read(in);
          break;
        case "ts":
          // The number helper receives the field's current value along with the reader.
          builder.timeStamp = CommonAdapters.NumberAdapter.read(in, builder.timeStamp);
          break;
        case "items":
          builder.items = itemListAdapter.read(in);
          break;
        case "type":
          builder.type = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return builder;
  }

  @Override
  public void write(JsonWriter out, EventItem value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("id");
    // A null field is written as JSON null after its name; JsonWriter drops the name and the null
    // together when serializeNulls is off.
    String id = value.id;
    if (id != null) {
      TypeAdapters.STRING.write(out, id);
    } else {
      out.nullValue();
    }
    out.name("ts");
    out.value(value.timeStamp);
    out.name("items");
    ArrayList<WidgetItem> items = value.items;
    if (items != null) {
      itemListAdapter.write(out, items);
    } else {
      out.nullValue();
    }
    out.name("type");
    String type = value.type;
    if (type != null) {
      TypeAdapters.STRING.write(out, type);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
