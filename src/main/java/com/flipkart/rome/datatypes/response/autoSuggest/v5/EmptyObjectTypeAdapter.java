/*
 * Maps EmptyPayload to and from a JSON object that carries no fields. Read consumes and discards
 * every member of an incoming object, and write always emits an empty object, so {"a":1} read and
 * written again comes out as {}.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.EmptyPayload;

import java.io.IOException;

public final class EmptyObjectTypeAdapter
    extends TypeAdapter<EmptyPayload> {
  private static final TypeToken<EmptyPayload> TYPE_TOKEN = TypeToken.get(EmptyPayload.class);

  /**
   * The Gson context is not needed because there are no nested values to delegate.
   */
  public EmptyObjectTypeAdapter(Gson context) {
  }

  @Override
  public EmptyPayload read(JsonReader reader) throws IOException {
    // Null yields null; a non-object value is skipped and also yields null.
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    EmptyPayload payload = new EmptyPayload();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        default:
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    return payload;
  }

  @Override
  public void write(JsonWriter writer, EmptyPayload payload)
      throws IOException {
    if (payload == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
