/*
 * Bridges SearchResultResponse and JSON for Gson: the constructor needs the Gson context so it can
 * fetch the element adapter once, and read and write then only open or close the enclosing object
 * and delegate the list to componentListAdapter. A null instance writes JSON null, and JSON null
 * or any non-object value reads back as null.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.widget.SearchResultResponse;
import app.ui.SearchItem;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes SearchResultResponse as an object with one known key, renderableComponents. It
 * holds a list whose elements each use the ValueWrapper<SearchItem> adapter.
 */
public final class ListWidgetDataAdapter extends TypeAdapter<SearchResultResponse> {
  public static final TypeToken<SearchResultResponse> typeToken = TypeToken.get(SearchResultResponse.class);

  private final TypeAdapter<ValueWrapper<SearchItem>> componentAdapter;

  private final TypeAdapter<List<ValueWrapper<SearchItem>>> componentListAdapter;

  public ListWidgetDataAdapter(Gson context) {
    // getParameterized names ValueWrapper<SearchItem> as a whole type, so the context resolves an
    // adapter for that exact parameterization.
    TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, SearchItem.class);
    this.componentAdapter = context.getAdapter(componentTypeToken);
    this.componentListAdapter = new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<SearchItem>>());;
  }

  @Override
  public SearchResultResponse read(JsonReader in) throws IOException {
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
    SearchResultResponse instance = new SearchResultResponse();
    // Loops over every name in the object; only renderableComponents is bound, and a repeat of it
    // replaces the earlier list, while other values, including nested objects, are skipped whole.
    while (in.hasNext()) {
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
  public void write(JsonWriter out, SearchResultResponse instance) throws IOException {
    if(instance==null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("renderableComponents");
    List<ValueWrapper<SearchItem>> renderableComponentsWrapper = instance.entries;
    // A null entries list is written as "renderableComponents": null rather than omitted, so the
    // key is present for every non-null instance.
    if(renderableComponentsWrapper!=null) {
      componentListAdapter.write(out, renderableComponentsWrapper);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
