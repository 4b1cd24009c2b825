/*
 * Converts PageModel to and from a JSON object with a theaterModeDisabled flag and two
 * string-keyed maps, "meta" and "customMeta". One map adapter, built in the constructor from
 * Gson's Object adapter and the built-in string adapter, serves both maps. No member is required.
 * Read leaves absent fields as the PageModel constructor set them and skips unknown names. Write
 * emits all three names on every call, using JSON null for a null map.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model17.PageModel;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class MetaBodyAdapter extends TypeAdapter<PageModel> {
  // Resolves the model's type token when the class loads.
  static {
    TypeToken.get(PageModel.class);
  }

  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> mapAdapter;

  public MetaBodyAdapter(Gson gsonContext) {
    final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);

    objectAdapter = gsonContext.getAdapter(objectTypeToken);
    mapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new
        CommonAdapters.MapConstructor<>());

  }

  @Override
  public PageModel read(JsonReader in) throws IOException {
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
    final PageModel payload = new PageModel();

    while (in.hasNext()) {
      final String s = in.nextName();
      switch (s) {
        case "theaterModeDisabled":
          payload.theaterModeDisabled = CommonAdapters.BooleanAdapter.read(in, payload.theaterModeDisabled);
          break;
        case "meta":
          // A later duplicate "meta" member replaces the earlier map rather than merging with it;
          // the same holds for every case in this switch.
          payload.meta = mapAdapter.read(in);
          break;
        case "customMeta":
          payload.customMeta = mapAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return payload;
  }

  @Override
  public void write(final JsonWriter out, final PageModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("theaterModeDisabled");
    // Written first and unconditionally, so the flag appears in the output even when it holds its
    // default.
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
    out.endObject();
  }
}
