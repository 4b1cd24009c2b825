/*
 * Maps EmptyPacket to and from a JSON object with no fields. Read discards every member of an
 * incoming object and returns a fresh EmptyPacket, and write always emits {}, so any content is
 * lost on a round trip.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import packet.EmptyPacket;

import java.io.IOException;

public final class EmptyPacketTypeAdapter
    extends TypeAdapter<EmptyPacket> {
  private static final TypeToken<EmptyPacket> TYPE_TOKEN = TypeToken.get(EmptyPacket.class);

  /**
   * The Gson context goes unused because there are no nested values to delegate.
   */
  public EmptyPacketTypeAdapter(Gson context) {
  }

  @Override
  public EmptyPacket read(JsonReader reader) throws IOException {
    // Null gives null, and a non-object value is skipped and also gives null.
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
    EmptyPacket packet = new EmptyPacket();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        default:
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    return packet;
  }

  @Override
  public void write(JsonWriter writer, EmptyPacket packet)
      throws IOException {
    if (packet == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
