/*
 * Maps PlaceholderOne to and from JSON while carrying no fields at all. Reading accepts any
 * object, discards each member, and returns a new default-constructed instance. Writing emits {}
 * for any non-null value and null for null. The constructor's Gson argument is not used.
 */
package com.flipkart.rome.datatypes.request.checkout.v5.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.placeholder2.PlaceholderOne;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SkipAllFieldsAdapterA extends TypeAdapter<PlaceholderOne> {

  static {
    TypeToken.get(PlaceholderOne.class);
  }

  public SkipAllFieldsAdapterA(Gson gsonContext) {

  }

  @SuppressWarnings("unchecked")
  @Override
  public PlaceholderOne read(JsonReader reader) throws IOException {
    // A JSON null gives null. Any non-object value is skipped and gives null.
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();

    PlaceholderOne mInstance = new PlaceholderOne();

    // The switch has only a default branch, so every member is skipped. For example,
    // {"a":1,"b":[2]} returns a fresh PlaceholderOne with nothing set from the input.
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return mInstance;
  }

  @Override
  public void write(JsonWriter writer, PlaceholderOne value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    // Every non-null instance is written as an empty object, whatever its fields hold.
    writer.beginObject();

    writer.endObject();
  }
}
