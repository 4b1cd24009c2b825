/*
 * Maps EmiEmptyOption to and from a JSON object whose members are all ignored. Reading consumes
 * every member and returns a fresh instance, and writing always emits {} whatever the object
 * holds.
 */
package com.flipkart.rome.datatypes.product.emi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.metrics.EmiEmptyOption;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmiEmptyAdapter extends TypeAdapter<EmiEmptyOption> {
  static {
    // The token is built when the class loads but not kept.
    TypeToken.get(EmiEmptyOption.class);
  }

  /**
   * The factory passes a Gson instance, which this adapter does not use.
   */
  public EmiEmptyAdapter(Gson gson) {
  }

  @Override public EmiEmptyOption read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Non-object input such as "x" or [1] is skipped and gives null, while {"a":1} gives an empty
    // EmiEmptyOption.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    EmiEmptyOption resultBuilder = new EmiEmptyOption();
    while (reader.hasNext()) {
      String n = reader.nextName();
      // With only a default branch, every member is skipped with its full value, nested content
      // included.
      switch (n) {
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return resultBuilder;
  }

  @Override public void write(JsonWriter writer, EmiEmptyOption object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
