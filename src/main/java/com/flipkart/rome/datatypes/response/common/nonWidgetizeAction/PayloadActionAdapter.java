/*
 * Converts actiondata.PayloadAction to and from JSON for Gson, covering type, method, headers,
 * payload, replacableParameter, queryParam and url. The constructor prepares one delegate per
 * structured field: a list adapter over Gson's Header adapter, Gson's adapter for plain Object for
 * the payload, Gson's adapter for Set<String>, and a string-to-string map adapter. read fills
 * fields in whatever order names arrive and skips unknown ones. write emits all seven in a fixed
 * order, writing null for any absent field, and no field is mandatory.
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

public final class PayloadActionAdapter extends TypeAdapter<actiondata.PayloadAction> {

  private final TypeAdapter<Header> headerAdapter;
  private final TypeAdapter<List<Header>> headersAdapter;
  /**
   * Typed as Object, so the payload is read and written by whatever adapter Gson supplies for
   * Object, and it is not tied to a fixed structure.
   */
  private final TypeAdapter<Object> payloadAdapter;
  /**
   * Obtained from Gson with a parameterized Set<String> token, so repeated strings in the JSON
   * array collapse into one entry; ["id","id"] gives a set of one.
   */
  private final TypeAdapter<Set<String>> replacableParameterAdapter;
  /**
   * Built directly from CommonAdapters.MapAdapter with STRING adapters for both keys and values,
   * so queryParam values are plain strings and do not pass through Gson's own map handling.
   */
  private final TypeAdapter<Map<String, String>> queryParamAdapter;
  @SuppressWarnings("unchecked")
  public PayloadActionAdapter(Gson gson) {
    com.google.gson.reflect.TypeToken<Object> payloadTypeToken = com.google.gson.reflect.TypeToken.get(Object.class);
    // getParameterized returns TypeToken<?>, hence the unchecked cast that the constructor's
    // annotation covers.
    com.google.gson.reflect.TypeToken<Set<String>> replacableParameterTypeToken = (com.google.gson.reflect.TypeToken<Set<String>>) com.google.gson.reflect.TypeToken.getParameterized(Set.class, String.class);

    // Header handling is shared with UrlActionAdapter through the adapter Gson has for Header. The
    // list adapter wraps the single-header adapter.
    this.headerAdapter = gson.getAdapter(Header.class);
    this.headersAdapter = new CommonAdapters.ListAdapter<>(this.headerAdapter, new CommonAdapters.ArrayListFactory<>());
    this.payloadAdapter = gson.getAdapter(payloadTypeToken);
    this.replacableParameterAdapter = gson.getAdapter(replacableParameterTypeToken);
    this.queryParamAdapter = new CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, com.google.gson.internal.bind.TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
  }

  static {
    com.google.gson.reflect.TypeToken.get(actiondata.PayloadAction.class);
  }

  @Override
  public actiondata.PayloadAction read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    // A non-object value is skipped and read as null, so a payload action given as a plain string
    // yields null.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    actiondata.PayloadAction instance = new actiondata.PayloadAction();
    while (reader.hasNext()) {
      String name = reader.nextName();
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
        case "payload":
          instance.payload = this.payloadAdapter.read(reader);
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
          // Unknown names are skipped whole, including nested objects and arrays, so extra members
          // do not break reading.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, actiondata.PayloadAction instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    // Output order is fixed and independent of input order. Reading and then writing
    // {"url":"u","type":"t"} emits type first and url last, with the five other members as nulls
    // unless the writer drops null members.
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
    if (headers != null) {
      headersAdapter.write(writer, headers);
    } else {
      writer.nullValue();
    }
    // The Object adapter is called only for a non-null payload; a null payload is written as JSON
    // null directly.
    writer.name("payload");
    Object payload = instance.payload;
    if (payload != null) {
      payloadAdapter.write(writer, payload);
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
