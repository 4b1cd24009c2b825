/*
 * Converts actiondata.MethodAction, an object with the string fields type and method, to and from
 * JSON for Gson. Unlike the voice adapters, neither direction requires type: missing members stay
 * null when read and are written as nulls. read skips unknown names, and write emits type then
 * method.
 */
package com.flipkart.rome.datatypes.response.common.nonWidgetizeAction;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MethodActionAdapter extends TypeAdapter<actiondata.MethodAction> {

  public MethodActionAdapter(Gson gson) {
  }

  static {
    com.google.gson.reflect.TypeToken.get(actiondata.MethodAction.class);
  }

  @Override
  public actiondata.MethodAction read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    // Non-object input such as an array is skipped and read as null rather than raising an error.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    actiondata.MethodAction instance = new actiondata.MethodAction();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type":
          instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "method":
          instance.method = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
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
  public void write(JsonWriter writer, actiondata.MethodAction instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("type");
    String type = instance.type;
    // A null field goes through nullValue, so with serializeNulls off the member is dropped and
    // {"method":"GET"} round-trips unchanged. With serializeNulls on, it gains "type":null.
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

    writer.endObject();
  }
}
