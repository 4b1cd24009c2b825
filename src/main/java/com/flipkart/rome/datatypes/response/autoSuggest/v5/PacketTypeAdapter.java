/*
 * Maps PacketTypeModel to a JSON object holding two required strings: the type field under "type"
 * and the packetType field under the short key "t". Null models round-trip as JSON null, and other
 * non-object tokens read as null. A missing or null member fails with an IOException naming the
 * Java field, not the JSON key.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import suggestion.PacketTypeModel;

public final class PacketTypeAdapter extends TypeAdapter<PacketTypeModel> {
  static {
    TypeToken.get(PacketTypeModel.class);
  }

  public PacketTypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, PacketTypeModel value) throws IOException {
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
    // The packetType field is stored under the key "t", the same key SuggestionAdapter and
    // SuggestionGroupPacketAdapter use for their packetType.
    out.name("t");
    String packetType = value.packetType;
    if (packetType == null) {
      throw new IOException("packetType cannot be null");
    }
    TypeAdapters.STRING.write(out, packetType);
    out.endObject();
  }

  @Override
  public PacketTypeModel read(JsonReader in) throws IOException {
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
    PacketTypeModel packettypemodel = new PacketTypeModel();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "t":
          packettypemodel.packetType = TypeAdapters.STRING.read(in);
          break;
        case "type":
          packettypemodel.type = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Checks follow write order, so input {"t":"x"} fails with "type cannot be null". An explicit
    // JSON null for "t" is read as null by the string adapter and fails the same way as a missing
    // key.
    if (packettypemodel.type == null) {
      throw new IOException("type cannot be null");
    }
    if (packettypemodel.packetType == null) {
      throw new IOException("packetType cannot be null");
    }
    return packettypemodel;
  }
}
