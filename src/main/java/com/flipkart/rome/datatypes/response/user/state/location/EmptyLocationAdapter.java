/*
 * Maps EmptyLocation to an empty JSON object. Reading consumes and discards every key, and writing
 * emits {} for any non-null instance.
 */
package com.flipkart.rome.datatypes.response.user.state.location;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.product3.EmptyLocation;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyLocationAdapter extends TypeAdapter<EmptyLocation> {
  // The type token is created on class load but not kept.
  static {
    TypeToken.get(EmptyLocation.class);
  }

  public EmptyLocationAdapter(Gson context) {
  }

  @Override
  public EmptyLocation read(JsonReader reader) throws IOException {
    if (JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    EmptyLocation m = new EmptyLocation();
    // Every key falls to default, so both {"a":1} and {} produce a fresh EmptyLocation; the loop
    // still has to drain the object before endObject.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return m;
  }

  @Override
  public void write(JsonWriter writer, EmptyLocation model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }

    // No fields are written, so the output is always {}.
    writer.beginObject();
    writer.endObject();
  }
}
