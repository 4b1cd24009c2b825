/*
 * Converts ContentRequest beans to and from JSON objects in which contentIds (a list of strings)
 * and params (a string-to-string map) are mandatory, while start and sourceWidgetType are
 * optional. Both collection adapters are created once per adapter instance from Gson's string
 * adapter. read fills fields as keys arrive and validates them afterwards. write emits start,
 * contentIds, params and sourceWidgetType in that order, and throws when a mandatory field is
 * null.
 */
package com.flipkart.rome.datatypes.request;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import requests.ContentRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ContentRequestAdapter extends TypeAdapter<ContentRequest> {
  // The type token is resolved eagerly but not kept.
  static {
    TypeToken.get(ContentRequest.class);
  }

  private final TypeAdapter<List<String>> contentIdsAdapter;

  private final TypeAdapter<Map<String, String>> paramsAdapter;

  public ContentRequestAdapter(Gson gson) {
    this.contentIdsAdapter = new GsonAdapters.CollectionAdapter<String, List<String>>(TypeAdapters.STRING, new GsonAdapters.ListFactory<String>());
    // Both the keys and the values of params are read and written as strings.
    this.paramsAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<String, String>());
  }

  @Override
  public ContentRequest read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // A non-object value is skipped and read as null, so the validation below runs only for real
    // objects.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    ContentRequest bean = new ContentRequest();

    while (in.hasNext()) {
      String name = in.nextName();

      switch (name) {
        case "start":
          bean.start = GsonAdapters.INTEGER.read(in);
          break;

        case "contentIds":
          bean.contentIds = contentIdsAdapter.read(in);
          break;

        case "params":
          bean.params = paramsAdapter.read(in);
          break;

        case "sourceWidgetType":
          bean.sourceWidgetType = TypeAdapters.STRING.read(in);
          break;

        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // For {"contentIds":[]} this check passes, since an empty list is not null, but the missing
    // params causes a throw on the next check.
    if (null == bean.contentIds) {
      throw new IOException("contentIds cannot be null");
    }

    if (null == bean.params) {
      throw new IOException("params cannot be null");
    }

    return bean;
  }

  @Override
  public void write(JsonWriter out, ContentRequest value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("start");
    Integer start = value.start;
    if (null != start) {
      GsonAdapters.INTEGER.write(out, start);
    }
    else {
      out.nullValue();
    }

    out.name("contentIds");
    List<String> contentIds = value.contentIds;
    if (null != contentIds) {
      this.contentIdsAdapter.write(out, contentIds);
    }
    else {
      // start has already been emitted when this throws, so the writer holds only part of an
      // object.
      throw new IOException("contentIds cannot be null");
    }

    out.name("params");
    Map<String, String> params = value.params;
    if (null != params) {
      this.paramsAdapter.write(out, params);
    }
    else {
      throw new IOException("params cannot be null");
    }

    out.name("sourceWidgetType");
    String sourceWidgetType = value.sourceWidgetType;
    if (null != sourceWidgetType) {
      TypeAdapters.STRING.write(out, sourceWidgetType);
    }
    else {
      out.nullValue();
    }

    out.endObject();
  }
}
