/*
 * Converts ApiRequest objects to and from JSON: requestType and version are plain strings, and
 * params is a nested object. Params are delegated to the RequestParams adapter that Gson resolves
 * when this adapter is built. Reading tolerates unknown keys and any order; writing always emits
 * requestType, version and params in that order.
 */
package com.flipkart.mapi.model.request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.request.ApiRequest;
import app.request.RequestParams;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class RequestAdapter extends TypeAdapter<ApiRequest> {
  private static final com.google.gson.reflect.TypeToken<ApiRequest> TOKEN = com.google.gson.reflect.TypeToken.get(ApiRequest.class);

  private final TypeAdapter<RequestParams> paramsAdapter;

  public RequestAdapter(Gson context) {
    // Resolving through Gson rather than constructing ParamsAdapter directly honours whatever
    // adapter that Gson instance has registered for RequestParams.
    this.paramsAdapter = context.getAdapter(ParamsAdapter.TOKEN);
  }

  @Override
  public ApiRequest read(JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // A value that is not an object is consumed and returned as null, so the caller cannot
    // distinguish it from an explicit JSON null.
    if (!(JsonToken.BEGIN_OBJECT == jsonToken)) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ApiRequest instance = new ApiRequest();
    while (reader.hasNext()) {
      String s = reader.nextName();
      switch (s) {
        case "requestType": {
          instance.requestType = TypeAdapters.STRING.read(reader);
          break;
        }
        case "version": {
          instance.version = TypeAdapters.STRING.read(reader);
          break;
        }
        case "params": {
          // The params adapter itself returns null for a null or non-object value, leaving params
          // unset in either case.
          instance.params = paramsAdapter.read(reader);
          break;
        }
        // Unrecognised top-level keys are skipped whole.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ApiRequest instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("requestType");
    if (instance.requestType != null) {
      TypeAdapters.STRING.write(writer, instance.requestType);
    } else {
      writer.nullValue();
    }
    writer.name("version");
    if (instance.version != null) {
      TypeAdapters.STRING.write(writer, instance.version);
    } else {
      writer.nullValue();
    }
    // A missing params object is written as null rather than as an empty object.
    writer.name("params");
    if (instance.params != null) {
      paramsAdapter.write(writer, instance.params);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
