/*
 * Maps KeyValue to and from a JSON object with the string keys "id" and "value". Reading skips
 * unknown keys and yields null for a null or non-object value, while writing always emits both
 * names, id first.
 */
package com.flipkart.mapi.model.resources;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import resource.KeyValue;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class ResourceAdapter extends TypeAdapter<KeyValue> {
  /**
   * A public token so other code can look this adapter up through a Gson instance.
   */
  public static final com.google.gson.reflect.TypeToken<KeyValue> TOKEN = com.google.gson.reflect.TypeToken.get(KeyValue.class);



  /**
   * Both fields are strings handled by the built-in adapter, so the Gson context is not needed.
   */
  public ResourceAdapter(Gson context) {
  }

  @Override
  public KeyValue read(JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // A non-object value is consumed and mapped to null, so it is not reported as an error.
    if (!(JsonToken.BEGIN_OBJECT == jsonToken)) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    KeyValue instance = new KeyValue();
    while (reader.hasNext()) {
      String s = reader.nextName();
      // A repeated key overwrites the earlier value; a missing key leaves that field as the
      // KeyValue constructor set it.
      switch (s) {
        case "id": {
          instance.id = TypeAdapters.STRING.read(reader);
          break;
        }
        case "value": {
          instance.value = TypeAdapters.STRING.read(reader);
          break;
        }
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, KeyValue instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    // Null fields are still named and written as null; whether they appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject();
    writer.name("id");
    if (instance.id != null) {
      TypeAdapters.STRING.write(writer, instance.id);
    } else {
      writer.nullValue();
    }
    writer.name("value");
    if (instance.value != null) {
      TypeAdapters.STRING.write(writer, instance.value);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
