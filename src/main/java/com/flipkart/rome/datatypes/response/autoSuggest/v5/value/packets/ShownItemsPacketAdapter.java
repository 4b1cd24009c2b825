/*
 * Maps ShownItemsPacket to a JSON object with required strings type and state plus a shownItems
 * member. Writing emits type, state and shownItems in that order and refuses a null type or state.
 * Reading takes members in any order, hands shownItems to GsonAdapters.IntegerAdapter2.readInto,
 * and requires type and state afterwards. TYPE_TOKEN lets SuggestionGroupPacketAdapter request
 * this type's adapter from Gson.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.GsonAdapters;
import packet.ShownItemsPacket;

public final class ShownItemsPacketAdapter extends TypeAdapter<ShownItemsPacket> {
  public static final TypeToken<ShownItemsPacket> TYPE_TOKEN = TypeToken.get(ShownItemsPacket.class);

  public ShownItemsPacketAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, ShownItemsPacket value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String type = value.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, type);
    out.name("state");
    String state = value.state;
    if (state == null) {
      throw new IOException("state cannot be null");
    }
    TypeAdapters.STRING.write(out, state);
    out.name("shownItems");
    // shownItems goes straight to JsonWriter.value rather than through a type adapter.
    out.value(value.shownItems);
    out.endObject();
  }

  @Override
  public ShownItemsPacket read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ShownItemsPacket shownitemspacket = new ShownItemsPacket();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "shownItems":
          // readInto receives the reader together with the field's current value, and its result
          // replaces the field.
          shownitemspacket.shownItems = GsonAdapters.IntegerAdapter2.readInto(in, shownitemspacket.shownItems);
          break;
        case "state":
          shownitemspacket.state = TypeAdapters.STRING.read(in);
          break;
        case "type":
          shownitemspacket.type = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // shownItems is not among the required members, so {"type":"a","state":"b"} reads successfully
    // with shownItems left as the constructor set it.
    if (shownitemspacket.type == null) {
      throw new IOException("type cannot be null");
    }
    if (shownitemspacket.state == null) {
      throw new IOException("state cannot be null");
    }
    return shownitemspacket;
  }
}
