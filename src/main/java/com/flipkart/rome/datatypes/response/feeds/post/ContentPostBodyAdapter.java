/*
 * Converts ListModel to and from a JSON object whose only recognised member is "content", a list
 * of ValueWrapper<CalloutData>. The constructor asks Gson for the element adapter and wraps it in
 * a CommonAdapters.ListAdapter given an ArrayListFactory. Read and write both route the list
 * through that adapter. The list is required both ways: reading an object without it throws an
 * IOException, and so does writing a model whose entries field is null.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import app.ui.CalloutData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model17.ListModel;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ContentPostBodyAdapter extends TypeAdapter<ListModel> {
  public static final TypeToken<ListModel> typeToken = TypeToken.get(ListModel.class);

  private final TypeAdapter<ValueWrapper<CalloutData>> contentAdapter;
  private final TypeAdapter<List<ValueWrapper<CalloutData>>> listAdapter;

  public ContentPostBodyAdapter(Gson gsonContext) {
    // The token is raw because getParameterized returns a wildcard-typed token. The assignment to
    // the typed field relies on it being built from exactly ValueWrapper and CalloutData.
    final TypeToken contentTypeToken = TypeToken.getParameterized(ValueWrapper.class,
        CalloutData.class);

    contentAdapter = gsonContext.getAdapter(contentTypeToken);
    listAdapter = new CommonAdapters.ListAdapter<>(contentAdapter,new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public ListModel read(JsonReader in) throws IOException {
    final JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    final ListModel payload = new ListModel();
    while (in.hasNext()) {
      final String s = in.nextName();
      switch (s) {
        case "content":
          payload.entries = listAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Checked after endObject, so "content" may appear anywhere among the members; an object with
    // no "content" member, such as {}, fails here.
    if (payload.entries == null) {
      throw new IOException("content cannot be null");
    }
    return payload;
  }

  @Override
  public void write(final JsonWriter out, final ListModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    final List<ValueWrapper<CalloutData>> content = value.entries;
    out.name("content");
    if (content == null) {
      throw new IOException("content cannot be null");
    }
    listAdapter.write(out, content);
    out.endObject();
  }
}
