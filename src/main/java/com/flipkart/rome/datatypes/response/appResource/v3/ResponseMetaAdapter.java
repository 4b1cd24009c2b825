/*
 * Maps ResponseMeta to and from a JSON object with optional "versions" and "params" members. The
 * constructor builds one map adapter per field. versions uses Gson's string adapter for both keys
 * and values. params uses string keys and whatever adapter the Gson context returns for Object.
 * read fills only the keys it recognises and skips the rest. write always emits both keys, using
 * JSON null for a missing map.
 */
package com.flipkart.rome.datatypes.response.appResource.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class ResponseMetaAdapter extends TypeAdapter<ResponseMeta> {

  static {
    TypeToken.get(ResponseMeta.class);
  }

  private final TypeAdapter<Map<String, String>> versionsAdapter;
  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> paramsAdapter;

  public ResponseMetaAdapter(Gson context) {
    TypeToken<Object> type = TypeToken.get(Object.class);
    versionsAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
    // Assigned before paramsAdapter because that adapter is built around it.
    objectAdapter = context.getAdapter(type);
    paramsAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor());
  }

  @Override
  public ResponseMeta read(JsonReader reader) throws IOException {
    JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // Input that is not an object is consumed and yields null instead of failing the surrounding
    // parse.
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ResponseMeta _object = new ResponseMeta();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      switch (jsonKey) {
        case "versions":
          _object.versions = versionsAdapter.read(reader);
          // continue moves to the next key; without it control would fall into the params case and
          // read a second value for the same key.
          continue;
        case "params":
          _object.params = paramsAdapter.read(reader);
          continue;
        default:
          // Unknown keys are skipped, so {"versions":{},"extra":1} still parses, leaving params
          // null.
          reader.skipValue();
      }
    }
    reader.endObject();
    return _object;
  }

  @Override
  public void write(JsonWriter jsonWriter, ResponseMeta object) throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    // Both names are always written; a ResponseMeta with two null maps becomes
    // {"versions":null,"params":null}.
    jsonWriter.name("versions");
    Map<String, String> versionsVar = object.versions;
    if (versionsVar != null) {
      versionsAdapter.write(jsonWriter, versionsVar);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("params");
    Map<String, Object> paramsVar = object.params;
    if (paramsVar != null) {
      paramsAdapter.write(jsonWriter, paramsVar);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.endObject();
  }
}
