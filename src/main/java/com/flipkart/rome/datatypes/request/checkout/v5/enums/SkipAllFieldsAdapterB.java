/*
 * Maps SkipAllFieldsPayloadB to and from JSON as an object whose members are all ignored. Reading
 * consumes the whole object, drops each member, and returns a new default-constructed instance.
 * Writing produces {} for any non-null value and null for null. The Gson passed to the constructor
 * is not kept.
 */
package com.flipkart.rome.datatypes.request.checkout.v5.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.placeholder2.SkipAllFieldsPayloadB;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SkipAllFieldsAdapterB extends TypeAdapter<SkipAllFieldsPayloadB> {

  static {
    TypeToken.get(SkipAllFieldsPayloadB.class);
  }

  public SkipAllFieldsAdapterB(Gson gsonContext) {

  }

  @SuppressWarnings("unchecked")
  @Override
  public SkipAllFieldsPayloadB read(JsonReader reader) throws IOException {
    // A null token gives null. Any other non-object token is skipped and gives null, so the reader
    // always moves past the value.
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

    SkipAllFieldsPayloadB mInstance = new SkipAllFieldsPayloadB();

    // Every member falls through to skipValue. For example, {"x":"y","z":{}} yields a fresh
    // instance with no field taken from the input.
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
  public void write(JsonWriter writer, SkipAllFieldsPayloadB value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    // An empty object is written regardless of the instance's state, so reading it back gives a
    // default instance.
    writer.beginObject();

    writer.endObject();
  }
}
