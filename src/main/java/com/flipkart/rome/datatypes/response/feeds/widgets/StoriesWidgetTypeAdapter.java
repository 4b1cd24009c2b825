/*
 * Converts a WidgetSection to and from a JSON object whose only handled key is "stories", a
 * required list of wrapped PageWrapperModel values. The element adapter comes from Gson once, in
 * the constructor, and the list adapter wraps it. Both read and write therefore delegate each
 * story to the registered adapter.
 */
package com.flipkart.rome.datatypes.response.feeds.widgets;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import app.model17.PageWrapperModel;

import com.google.gson.reflect.TypeToken;

import app.sections.WidgetSection;

import java.io.IOException;
import java.util.List;

public final class StoriesWidgetTypeAdapter extends TypeAdapter<WidgetSection> {
  /**
   * Public token for WidgetSection, which other code can use to look this type up in Gson.
   */
  public static final TypeToken<WidgetSection> TYPE_TOKEN = TypeToken.get(WidgetSection.class);
  private final TypeAdapter<ValueWrapper<PageWrapperModel>> storyAdapter;
  private final TypeAdapter<List<ValueWrapper<PageWrapperModel>>> storyListAdapter;

  public StoriesWidgetTypeAdapter(final Gson gson) {
    final TypeToken _instance = TypeToken.getParameterized(ValueWrapper.class, PageWrapperModel.class);
    this.storyAdapter = gson.<ValueWrapper<PageWrapperModel>>getAdapter(_instance);
    this.storyListAdapter = new ListAdapter<>(storyAdapter, new ArrayListFactory<ValueWrapper<PageWrapperModel>>());
  }

  @Override public WidgetSection read(final JsonReader reader) throws IOException {
    final JsonToken na = reader.peek();
    if (JsonToken.NULL == na) {
      reader.nextNull();
      return null;
    }
    // Non-object input is consumed and gives null rather than an exception.
    if (JsonToken.BEGIN_OBJECT != na) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final WidgetSection result = new WidgetSection();
    while (reader.hasNext()) {
      final String _name = reader.nextName();
      switch (_name) {
        // The JSON key "stories" fills the items field; every other key is skipped, and a repeated
        // key keeps the last list read.
        case "stories":
          result.items = storyListAdapter.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // A missing "stories" key fails here, after the whole object has been consumed; an empty list
    // passes.
    if (result.items == null) {
      throw new IOException("stories cannot be null");
    }
    return result;
  }

  @Override public void write(final JsonWriter writer, final WidgetSection data) throws IOException {
    if (data == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("stories");
    final List<ValueWrapper<PageWrapperModel>> items = data.items;
    if (items == null) {
      throw new IOException("stories cannot be null");
    }
    storyListAdapter.write(writer, items);
    writer.endObject();
  }
}
