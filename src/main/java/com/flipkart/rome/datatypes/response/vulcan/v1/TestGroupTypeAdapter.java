/*
 * Reads and writes ListPayload objects as a JSON object with a string "key", stored in title, and
 * a string array "tests", stored in items, both required. The list adapter is built once in the
 * constructor from Gson's built-in string adapter, so the Gson argument is not used. Read accepts
 * the keys in any order and checks both after the object closes, while write emits "tests" before
 * "key" and throws on either null.
 */
package com.flipkart.rome.datatypes.response.vulcan.v1;

import adapters.CommonAdapters;

import app.payload2.ListPayload;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class TestGroupTypeAdapter extends TypeAdapter<ListPayload> {
  /**
   * Built from TypeAdapters.STRING, so each element of the "tests" array is read and written by
   * Gson's string adapter.
   */
  private final TypeAdapter<List<String>> testsAdapter;

  static {
    // The type token is resolved when the class is loaded.
    TypeToken.get(ListPayload.class);
  }

  public TestGroupTypeAdapter(@SuppressWarnings("unused") Gson gson) {
    this.testsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
  }

  @Override
  public ListPayload read(JsonReader reader) throws IOException {
    JsonToken nextToken = reader.peek();
    if (JsonToken.NULL == nextToken) {
      reader.nextNull();
      return null;
    }
    // A value that is not an object is skipped and read as null, so only a real object can fail
    // the required-key checks below.
    if (JsonToken.BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ListPayload instance = new ListPayload();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // A repeated key replaces the earlier value, and unknown keys are skipped so that reading
      // can continue with the next name.
      switch (name) {
        case "key":
          instance.title = TypeAdapters.STRING.read(reader);
          break;
        case "tests":
          instance.items = testsAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The checks run in this order, so an object missing both keys, such as {}, fails with the
    // "tests" message.
    if (instance.items == null) {
      throw new IOException("tests cannot be null");
    }
    if (instance.title == null) {
      throw new IOException("key cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ListPayload instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("tests");
    // Output puts "tests" first and "key" second; read does not depend on this order.
    if (instance.items == null) {
      throw new IOException("tests cannot be null");
    }
    testsAdapter.write(writer, instance.items);
    writer.name("key");
    if (instance.title == null) {
      throw new IOException("key cannot be null");
    }
    TypeAdapters.STRING.write(writer, instance.title);
    writer.endObject();
  }
}
