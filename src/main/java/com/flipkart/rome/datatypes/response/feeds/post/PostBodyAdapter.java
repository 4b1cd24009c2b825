/*
 * Converts WidgetGroup to and from JSON with a theaterModeDisabled flag, "meta" and "customMeta"
 * maps, and a required "content" member. Here "content" holds a single ValueWrapper<Wrapper>, not
 * a list. It is read and written directly through the adapter Gson returns for that type, and it
 * lands in the items field. The two maps share one string-keyed adapter built in the constructor.
 * Read skips unknown names, and write emits every member in a fixed order.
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
import app.model17.WidgetGroup;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class PostBodyAdapter extends TypeAdapter<WidgetGroup> {
  public static final TypeToken<WidgetGroup> typeToken = TypeToken.get(WidgetGroup.class);

  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> mapAdapter;
  private final TypeAdapter<ValueWrapper<Wrapper>> contentAdapter;

  public PostBodyAdapter(Gson gsonContext) {
    final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
    final TypeToken contentTypeToken = TypeToken.getParameterized(ValueWrapper.class,
        Wrapper.class);

    objectAdapter = gsonContext.getAdapter(objectTypeToken);
    mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new
        CommonAdapters.MapConstructor<>());
    // There is no list wrapping here: "content" maps to one ValueWrapper, so whatever value sits
    // under that name is handed straight to this single-value adapter.
    contentAdapter = gsonContext.getAdapter(contentTypeToken);

  }

  @Override
  public WidgetGroup read(JsonReader in) throws IOException {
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
    final WidgetGroup payload = new WidgetGroup();

    while (in.hasNext()) {
      final String s = in.nextName();
      switch (s) {
        case "theaterModeDisabled":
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
          payload.items = contentAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Both an absent member and a content value that decodes to null end here. For example,
    // {"meta":{}} fails, while the same object with a "content" value passes if the wrapper
    // adapter returns non-null.
    if (payload.items == null) {
      throw new IOException("content cannot be null");
    }
    return payload;
  }

  @Override
  public void write(final JsonWriter out, final WidgetGroup value) throws IOException {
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
    final ValueWrapper<Wrapper> items = value.items;
    out.name("content");
    // A null items field is rejected rather than written as JSON null, so a body this writes is
    // not rejected on read for a missing content member.
    if (items == null) {
      throw new IOException("content cannot be null");
    }
    contentAdapter.write(out, items);
    out.endObject();
  }
}
