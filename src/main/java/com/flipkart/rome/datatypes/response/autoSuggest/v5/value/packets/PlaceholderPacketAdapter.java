/*
 * Gson adapter for PlaceholderPacket that writes and reads no members. A non-null value becomes {}
 * and null becomes JSON null, and reading builds a new PlaceholderPacket after discarding every
 * member of the incoming object.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import packet.PlaceholderPacket;

public final class PlaceholderPacketAdapter extends TypeAdapter<PlaceholderPacket> {
  static {
    TypeToken.get(PlaceholderPacket.class);
  }

  public PlaceholderPacketAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, PlaceholderPacket value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }

  @Override
  public PlaceholderPacket read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // Mismatched input is not an error here: a string, number, boolean or array is skipped whole
    // and null is returned.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PlaceholderPacket placeholderpacket = new PlaceholderPacket();
    // Members are skipped one by one with skipValue, which also consumes nested objects and
    // arrays, so the reader ends just before the closing brace.
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    return placeholderpacket;
  }
}
