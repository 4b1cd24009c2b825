/*
 * Converts ContentModel to and from JSON with four members: a theaterModeDisabled flag, two
 * free-form maps named "meta" and "customMeta", and a required "content" list of
 * ValueWrapper<Wrapper>. The constructor resolves Gson's Object adapter and builds from it one
 * string-keyed map adapter that both maps share. It also builds a list adapter around the element
 * adapter. Read fills only the members it finds and skips unknown names. Write always emits all
 * four names, using JSON null for an absent map.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.order.Wrapper;
import app.model17.ContentModel;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ListPostBodyAdapter extends TypeAdapter<ContentModel> {
  public static final TypeToken<ContentModel> typeToken = TypeToken.get(ContentModel.class);

  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> mapAdapter;
  private final TypeAdapter<ValueWrapper<Wrapper>> contentAdapter;
  private final TypeAdapter<List<ValueWrapper<Wrapper>>> listAdapter;

  public ListPostBodyAdapter(Gson gsonContext) {
    final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
    final TypeToken contentTypeToken = TypeToken.getParameterized(ValueWrapper.class,
        Wrapper.class);

    objectAdapter = gsonContext.getAdapter(objectTypeToken);
    // Keys go through Gson's built-in string adapter, and values go through whatever adapter Gson
    // supplies for Object.
    mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new
        CommonAdapters.MapConstructor<>());
    contentAdapter = gsonContext.getAdapter(contentTypeToken);
    listAdapter = new CommonAdapters.ListAdapter<>(contentAdapter,new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public ContentModel read(JsonReader in) throws IOException {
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
    final ContentModel payload = new ContentModel();

    while (in.hasNext()) {
      final String s = in.nextName();
      switch (s) {
        case "theaterModeDisabled":
          // The current field value is passed in along with the reader. If the member is absent
          // this line never runs, and the field keeps the value the ContentModel constructor gave
          // it.
          payload.theaterModeDisabled = CommonAdapters.BooleanAdapter.read(in, payload.theaterModeDisabled);
          break;
        case "meta": {
          final Map<String, Object> meta = mapAdapter.read(in);
          payload.meta = meta;
          break;
        }
        case "customMeta": {
          final Map<String, Object> customMeta = mapAdapter.read(in);
          payload.customMeta = customMeta;
          break;
        }
        case "content":

          payload.content = listAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Only content is mandatory. A missing meta or customMeta leaves that field as constructed,
    // but a body without "content" is rejected after the whole object has been consumed.
    if (payload.content == null) {
      throw new IOException("content cannot be null");
    }
    return payload;
  }

  @Override
  public void write(final JsonWriter out, final ContentModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("theaterModeDisabled");
    out.value(value.theaterModeDisabled);
    final Map<String, Object> meta = value.meta;
    out.name("meta");
    if (meta != null) {
      mapAdapter.write(out, meta);
    } else {
      out.nullValue();
    }
    final Map<String, Object> customMeta = value.customMeta;
    out.name("customMeta");
    if (customMeta != null) {
      mapAdapter.write(out, customMeta);
    } else {
      out.nullValue();
    }
    final List<ValueWrapper<Wrapper>> items = value.content;
    out.name("content");
    // Writing a model whose content is null fails, mirroring the read-side check, so a body this
    // writes is not rejected on read for a missing content member.
    if (items == null) {
      throw new IOException("content cannot be null");
    }
    listAdapter.write(out, items);
    out.endObject();
  }
}
