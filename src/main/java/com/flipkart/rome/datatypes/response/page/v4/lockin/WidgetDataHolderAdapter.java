/*
 * Converts WidgetDataHolder to and from a JSON object with one key, "renderableComponents",
 * holding an array of wrapped RenderableComponent values stored in components. The array goes
 * through a CommonAdapters.ListAdapter that applies the Gson adapter for
 * ValueWrapper<RenderableComponent> to each element. Nothing is required: a missing key leaves
 * components unassigned, and a null list is written as a null value. Non-object input is skipped
 * and read as null.
 */
package com.flipkart.rome.datatypes.response.page.v4.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import reward.RenderableComponent;

import com.google.gson.reflect.TypeToken;

import wrapper.ValueWrapper;
import varys.model.WidgetDataHolder;

import java.io.IOException;
import java.util.List;

public final class WidgetDataHolderAdapter extends TypeAdapter<WidgetDataHolder> {
  public static final TypeToken<WidgetDataHolder> TYPE_TOKEN = TypeToken.get(WidgetDataHolder.class);

  private final TypeAdapter<ValueWrapper<RenderableComponent>> componentAdapter;

  private final TypeAdapter<List<ValueWrapper<RenderableComponent>>> componentListAdapter;

  public WidgetDataHolderAdapter(final Gson gson) {
    TypeToken componentType = TypeToken.getParameterized(ValueWrapper.class, RenderableComponent.class);
    this.componentAdapter = gson.getAdapter(componentType);
    // Built from componentAdapter, so this assignment has to follow the one above it.
    this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
  }


  @Override
  public WidgetDataHolder read(final JsonReader in) throws IOException {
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
    WidgetDataHolder holder = new WidgetDataHolder();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "renderableComponents":
          holder.components = this.componentListAdapter.read(in);
          break;
        default:
          // Any key other than "renderableComponents" is skipped along with its entire value,
          // nested objects included.
          in.skipValue();
      }
    }
    in.endObject();
    return holder;
  }

  @Override
  public void write(final JsonWriter out, final WidgetDataHolder holder) throws IOException {
    if (holder == null) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // The list is handed to the list adapter as is; writing its elements is left to that adapter
    // and componentAdapter.
    List<ValueWrapper<RenderableComponent>> entries = holder.components;
    out.name("renderableComponents");
    if (entries != null) {
      this.componentListAdapter.write(out, entries);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
