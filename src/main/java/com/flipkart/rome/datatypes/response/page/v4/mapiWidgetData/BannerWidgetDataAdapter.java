/*
 * Converts ReviewListResponse to and from JSON through Gson's streaming reader and writer,
 * touching only its entries field. The constructor resolves the element adapter from the given
 * Gson once, and every read and write then reuses the list adapter built on it, so element format
 * follows whatever that context registers for ValueWrapper<ReviewData>.
 */
package com.flipkart.rome.datatypes.response.page.v4.mapiWidgetData;

import app.model.widget.ReviewListResponse;
import app.ui.ReviewData;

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
 * Reads and writes ReviewListResponse as an object with one known key, renderableComponents. It
 * holds a list whose elements each use the ValueWrapper<ReviewData> adapter.
 */
public final class BannerWidgetDataAdapter extends TypeAdapter<ReviewListResponse> {
  public static final TypeToken<ReviewListResponse> typeToken = TypeToken.get(ReviewListResponse.class);

  private final TypeAdapter<ValueWrapper<ReviewData>> componentAdapter;

  private final TypeAdapter<List<ValueWrapper<ReviewData>>> componentListAdapter;

  public BannerWidgetDataAdapter(Gson context) {
    // getParameterized yields the full type ValueWrapper<ReviewData>, so Gson looks up an adapter
    // for that parameterized type and not for the raw ValueWrapper.
    TypeToken componentTypeToken = TypeToken.getParameterized(ValueWrapper.class, ReviewData.class);
    this.componentAdapter = context.getAdapter(componentTypeToken);
    this.componentListAdapter = new ListAdapter<>(componentAdapter, new ArrayListFactory<ValueWrapper<ReviewData>>());;
  }

  @Override
  public ReviewListResponse read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // Any other token, such as a string or an array, is consumed whole by skipValue so the reader
    // ends up past it, and the caller gets null instead of an exception.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ReviewListResponse instance = new ReviewListResponse();
    while (in.hasNext()) {
      // Unknown keys are skipped; a repeated renderableComponents key overwrites the earlier list,
      // and a missing one leaves entries as the new instance had it.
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
  public void write(JsonWriter out, ReviewListResponse instance) throws IOException {
    if(instance==null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("renderableComponents");
    List<ValueWrapper<ReviewData>> renderableComponentsWrapper = instance.entries;
    if(renderableComponentsWrapper!=null) {
      componentListAdapter.write(out, renderableComponentsWrapper);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
