/*
 * Turns ContentStub into JSON and back without carrying any data. The read method consumes exactly
 * one value and yields null for a JSON null or any non-object token, or a new ContentStub for any
 * object. Its members are all skipped. The write method emits null for a null reference and an
 * empty object otherwise.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import model.ContentStub;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContentStubAdapter extends TypeAdapter<ContentStub> {
  static {
    TypeToken.get(ContentStub.class);
  }

  public ContentStubAdapter(Gson gson) {
    
  }

  @Override
  public ContentStub read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Here a non-object value is skipped and read as null. A number like 7 therefore reads as
    // null, not as an error.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ContentStub value = new ContentStub();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // No member is recognised, so each value is skipped whole whatever its shape.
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
  public void write(JsonWriter writer, ContentStub value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // The write is always the empty object {}.
    writer.beginObject();
    writer.endObject();
  }
}
