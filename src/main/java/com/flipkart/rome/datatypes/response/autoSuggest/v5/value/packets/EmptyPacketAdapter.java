/*
 * Gson adapter for EmptyPacket, which has no serialized state. A value is written as {} and null
 * as JSON null, and reading consumes an object while ignoring every member inside it, so both
 * {"a":1} and {} give a new EmptyPacket.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import packet.EmptyPacket;

public final class EmptyPacketAdapter extends TypeAdapter<EmptyPacket> {
  static {
    TypeToken.get(EmptyPacket.class);
  }

  public EmptyPacketAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, EmptyPacket value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }

  @Override
  public EmptyPacket read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // Tokens other than an object or null, such as 5 or [], are skipped and read as null.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    EmptyPacket emptypacket = new EmptyPacket();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return emptypacket;
  }
}
