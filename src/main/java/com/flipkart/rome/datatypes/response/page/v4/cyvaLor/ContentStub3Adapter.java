/*
 * Maps ContentStub3 to and from a JSON object that carries no members. Reading consumes one JSON
 * value: null gives null, any non-object is skipped and gives null, and an object of any content
 * gives a new empty instance. Writing emits null or {}.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import model.ContentStub3;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContentStub3Adapter extends TypeAdapter<ContentStub3> {
  static {
    TypeToken.get(ContentStub3.class);
  }

  public ContentStub3Adapter(Gson gson) {
    
  }

  @Override
  public ContentStub3 read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Tokens other than an object are discarded rather than rejected, so a malformed payload never
    // throws here.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ContentStub3 value = new ContentStub3();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // With only a default branch, every member is skipped, including nested objects and arrays.
      switch (name) {
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return value;
  }

  @Override
  public void write(JsonWriter writer, ContentStub3 value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // The instance's state is never consulted, so the output is always {}.
    writer.beginObject();
    writer.endObject();
  }
}
