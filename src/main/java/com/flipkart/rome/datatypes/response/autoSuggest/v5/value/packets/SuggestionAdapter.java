/*
 * Converts Suggestion to a JSON object with a required "type" string and an optional packetType
 * stored under "t". A null model is written as JSON null and read back from JSON null. TYPE_TOKEN
 * is what SuggestionGroupPacketAdapter passes to Gson to obtain this adapter for list elements.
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

import packet.Suggestion;

public final class SuggestionAdapter extends TypeAdapter<Suggestion> {
  public static final TypeToken<Suggestion> TYPE_TOKEN = TypeToken.get(Suggestion.class);

  public SuggestionAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, Suggestion value) throws IOException {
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
    out.name("t");
    String packetType = value.packetType;
    // Unlike type, a null packetType is allowed and written as an explicit "t": null, so the key
    // appears in the output of every non-null value.
    if (packetType == null) {
      out.nullValue();
    } else {
      TypeAdapters.STRING.write(out, packetType);
    }
    out.endObject();
  }

  @Override
  public Suggestion read(JsonReader in) throws IOException {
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
    Suggestion suggestion = new Suggestion();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "t":
          suggestion.packetType = TypeAdapters.STRING.read(in);
          break;
        case "type":
          suggestion.type = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Only type is enforced on read, so {"type":"a"} gives a Suggestion whose packetType is null.
    if (suggestion.type == null) {
      throw new IOException("type cannot be null");
    }
    return suggestion;
  }
}
