/*
 * Converts actiondata.UrlAction to and from JSON for Gson, handling type, method, headers,
 * replacableParameter, queryParam and url. The constructor creates the delegate adapters once: a
 * header list adapter built on Gson's Header adapter, Gson's adapter for Set<String>, and a
 * string-to-string map adapter from CommonAdapters. read fills fields from members in any order
 * and skips unknown names. write emits all six fields in a fixed order, with null for each absent
 * one, and no field is required.
 */
package com.flipkart.rome.datatypes.response.common.nonWidgetizeAction;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;


import models.Header;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UrlActionAdapter extends TypeAdapter<actiondata.UrlAction> {

  private final TypeAdapter<Header> headerAdapter;
  private final TypeAdapter<List<Header>> headersAdapter;
  /**
   * Fetched from Gson through a parameterized token, so duplicate strings in the JSON array are
   * merged; ["a","a"] reads as a one-element set.
   */
  private final TypeAdapter<Set<String>> replacableParameterAdapter;
  /**
   * Keys and values both go through Gson's STRING adapter inside CommonAdapters.MapAdapter, so
   * queryParam holds flat string pairs.
   */
  private final TypeAdapter<Map<String, String>> queryParamAdapter;
  @SuppressWarnings("unchecked")
  public UrlActionAdapter(Gson gson) {
    // getParameterized yields TypeToken<?>, so the cast to Set<String> is unchecked, which the
    // constructor's annotation suppresses.
    com.google.gson.reflect.TypeToken<Set<String>> replacableParameterTypeToken = (com.google.gson.reflect.TypeToken<Set<String>>) com.google.gson.reflect.TypeToken.getParameterized(Set.class, String.class);

    // Headers go through whatever Gson has registered for Header. The list
    // adapter wraps that same header adapter.
    this.headerAdapter = gson.getAdapter(Header.class);
    this.headersAdapter = new CommonAdapters.ListAdapter<>(this.headerAdapter, new CommonAdapters.ArrayListFactory<>());
    this.replacableParameterAdapter = gson.getAdapter(replacableParameterTypeToken);
    this.queryParamAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, com.google.gson.internal.bind.TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
  }

  static {
    com.google.gson.reflect.TypeToken.get(actiondata.UrlAction.class);
  }

  @Override
  public actiondata.UrlAction read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    // A non-object value is consumed and returns null, which keeps the reader aligned on the next
    // token.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    actiondata.UrlAction instance = new actiondata.UrlAction();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // If a name appears twice, the later value replaces the earlier one; two url members keep
      // the second.
      switch (name) {
        case "type":
          instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "method":
          instance.method = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "headers":
          instance.headers = this.headersAdapter.read(reader);
          break;
        case "replacableParameter":
          instance.replacableParameter = this.replacableParameterAdapter.read(reader);
          break;
        case "queryParam":
          instance.queryParam = this.queryParamAdapter.read(reader);
          break;
        case "url":
          instance.url = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, actiondata.UrlAction instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    // type is always written first and input order is not kept, so reading and then writing
    // reorders members to type, method, headers, replacableParameter, queryParam, url.
    writer.name("type");
    String type = instance.type;
    if (type != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);
    } else {
      writer.nullValue();
    }
    writer.name("method");
    String method = instance.method;
    if (method != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, method);
    } else {
      writer.nullValue();
    }
    writer.name("headers");
    java.util.List<Header> headers = instance.headers;
    // Each null collection is written as JSON null, not as an empty array or object, so an absent
    // headers list does not round-trip as [].
    if (headers != null) {
      headersAdapter.write(writer, headers);
    } else {
      writer.nullValue();
    }
    writer.name("replacableParameter");
    java.util.Set<String> replacableParameter = instance.replacableParameter;
    if (replacableParameter != null) {
      replacableParameterAdapter.write(writer, replacableParameter);
    } else {
      writer.nullValue();
    }
    writer.name("queryParam");
    java.util.Map<String, String> queryParam = instance.queryParam;
    if (queryParam != null) {
      queryParamAdapter.write(writer, queryParam);
    } else {
      writer.nullValue();
    }
    writer.name("url");
    String url = instance.url;
    if (url != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, url);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
