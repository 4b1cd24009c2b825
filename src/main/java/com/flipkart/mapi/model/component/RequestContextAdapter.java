/*
 * Converts RequestContext to and from a JSON object with six string fields, a list of store
 * strings and a valid flag. The stores list uses a list adapter built from Gson's built-in string
 * adapter rather than one looked up from the Gson instance passed to the constructor. Reading
 * accepts the keys in any order and ignores unknown keys. It returns null for a JSON null or a
 * non-object value. Writing always emits all eight keys, in the same order the read switch lists
 * them.
 */
package com.flipkart.mapi.model.component;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class RequestContextAdapter extends TypeAdapter<RequestContext> {

  /**
   * Public token that PageRequestContextAdapter uses to fetch this type's adapter from Gson.
   */
  public static final TypeToken<RequestContext> typeToken = TypeToken.get(RequestContext.class);

  /**
   * Reads and writes the stores JSON array as a List of strings. It is created once per adapter
   * and reused on every call.
   */
  private final TypeAdapter<List<String>> storesAdapter;

  public RequestContextAdapter(Gson context) {
    this.storesAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public RequestContext read(JsonReader in) throws IOException {
    // A null yields null, and a non-object value is consumed and yields null, so callers get null
    // rather than an exception when the shape is wrong.
    JsonToken type = in.peek();
    if (JsonToken.NULL == type) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != type) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    RequestContext builder = new RequestContext();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "dataKey":
          builder.dataKey = TypeAdapters.STRING.read(in);
          break;
        case "pageType":
          builder.pageType = TypeAdapters.STRING.read(in);
          break;
        case "pageId":
          builder.pageId = TypeAdapters.STRING.read(in);
          break;
        case "productId":
          builder.productId = TypeAdapters.STRING.read(in);
          break;
        case "contentType":
          builder.contentType = TypeAdapters.STRING.read(in);
          break;
        case "stores":
          // A later stores key replaces any earlier list. How each element is read, null elements
          // included, is up to the list adapter.
          builder.stores = storesAdapter.read(in);
          break;
        case "valid":
          // The boolean helper gets the current valid value along with the reader.
          builder.valid = CommonAdapters.BooleanAdapter.read(in, builder.valid);
          break;
        case "widgetType":
          builder.widgetType = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return builder;
  }

  @Override
  public void write(JsonWriter out, RequestContext value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("dataKey");
    String dataKey = value.dataKey;
    if (dataKey != null) {
      TypeAdapters.STRING.write(out, dataKey);
    } else {
      out.nullValue();
    }
    out.name("pageType");
    String pageType = value.pageType;
    if (pageType != null) {
      TypeAdapters.STRING.write(out, pageType);
    } else {
      out.nullValue();
    }
    out.name("pageId");
    String pageId = value.pageId;
    if (pageId != null) {
      TypeAdapters.STRING.write(out, pageId);
    } else {
      out.nullValue();
    }
    out.name("productId");
    String productId = value.productId;
    if (productId != null) {
      TypeAdapters.STRING.write(out, productId);
    } else {
      out.nullValue();
    }
    out.name("contentType");
    String contentType = value.contentType;
    if (contentType != null) {
      TypeAdapters.STRING.write(out, contentType);
    } else {
      out.nullValue();
    }
    out.name("stores");
    List<String> stores = value.stores;
    // A null stores list is written as JSON null rather than as an empty array.
    if (stores != null) {
      storesAdapter.write(out, stores);
    } else {
      out.nullValue();
    }
    out.name("valid");
    // valid is passed straight to JsonWriter.value, with no null branch.
    out.value(value.valid);
    out.name("widgetType");
    String widgetType = value.widgetType;
    if (widgetType != null) {
      TypeAdapters.STRING.write(out, widgetType);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
