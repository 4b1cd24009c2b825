/*
 * Reads the renderableComponents key of a JSON object into BannerSection.entries and writes
 * entries back under that same key. Each list element goes through the adapter Gson gives for
 * ValueWrapper<NestedListItem>, wrapped in ListAdapter with an ArrayListFactory; every other key
 * is skipped with its value.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.content.BannerSection;
import app.model4.NestedListItem;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes the expandable widgets' BannerSection as an object with one known key,
 * renderableComponents, whose elements each use the ValueWrapper<NestedListItem> adapter.
 */
public final class ExpandableWidgetFactory extends TypeAdapter<BannerSection> {
  public static final TypeToken<BannerSection> typeToken = TypeToken.get(BannerSection.class);

  private final TypeAdapter<List<ValueWrapper<NestedListItem>>> componentListAdapter;

  public ExpandableWidgetFactory(Gson context) {
    // getParameterized builds the type ValueWrapper<NestedListItem> at run time, so Gson looks up
    // an adapter for that parameterized type rather than for raw ValueWrapper.
    TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, NestedListItem.class);
    TypeAdapter<ValueWrapper<NestedListItem>> componentAdapter = context.getAdapter(componentTypeToken);
    this.componentListAdapter = new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<NestedListItem>>());
  }

  @Override
  public BannerSection read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    BannerSection instance = new BannerSection();
    while (in.hasNext()) {
      // There is no null check before this switch, so a null renderableComponents value goes to
      // componentListAdapter as it is.
      switch (in.nextName()) {
        case "renderableComponents":
        instance.entries = componentListAdapter.read(in);
        break;
        default:
        in.skipValue();
        break;
      }
    }
    in.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter out, BannerSection instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("renderableComponents");
    // A null entries list is written directly as JSON null; with serializeNulls off, JsonWriter
    // drops the pending renderableComponents name with it, giving {}.
    if (instance.entries != null) {
      componentListAdapter.write(out, instance.entries);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
