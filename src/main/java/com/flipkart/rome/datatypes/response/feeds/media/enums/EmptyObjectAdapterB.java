/*
 * Reads and writes EmptyPayloadB as a JSON object with no fields. A JSON null reads as null, any
 * non-object value is skipped and also reads as null, and write emits either null or {}.
 */
package com.flipkart.rome.datatypes.response.feeds.media.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import mediamodel.EmptyPayloadB;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyObjectAdapterB extends TypeAdapter<EmptyPayloadB> {
  // Resolves the payload's type token when the class loads.
  static {
    TypeToken.get(EmptyPayloadB.class);
  }

  /**
   * Keeps nothing from the Gson instance, so the adapter holds no state between calls.
   */
  public EmptyObjectAdapterB(Gson gsonContext) {
    
  }

  @Override
  public EmptyPayloadB read(JsonReader in) throws IOException {
    final JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    final EmptyPayloadB payload = new EmptyPayloadB();

    // The switch has only a default branch, so every member is skipped whole; {"x":[1,2]} still
    // yields a new empty payload.
    while (in.hasNext()) {
      final String s = in.nextName();

    switch (s) {
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return payload;
  }

  @Override
  public void write(final JsonWriter out, final EmptyPayloadB value) throws IOException {
    // A null payload writes JSON null rather than {}.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }
}
