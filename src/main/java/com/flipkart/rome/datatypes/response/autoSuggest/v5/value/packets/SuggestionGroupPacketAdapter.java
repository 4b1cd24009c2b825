/*
 * Serializes SuggestionGroupPacket as a JSON object with five required members: type, packetType
 * under "t", the suggestions list under "sug", title under "ti", and the expandable
 * ShownItemsPacket under "ex". The constructor fetches the Suggestion and ShownItemsPacket
 * adapters from Gson through their TYPE_TOKENs and wraps the first in a list adapter. write and
 * read pass nested values to those adapters. Reading tolerates any member order and unknown keys,
 * then fails with an IOException naming the first missing field in write order.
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
import java.util.List;

import adapters.GsonAdapters;
import packet.ShownItemsPacket;
import packet.Suggestion;
import packet.SuggestionGroupPacket;

public final class SuggestionGroupPacketAdapter extends TypeAdapter<SuggestionGroupPacket> {
  static {
    TypeToken.get(SuggestionGroupPacket.class);
  }

  private final TypeAdapter<Suggestion> suggestionAdapter;

  /**
   * Built over suggestionAdapter, so the elements of "sug" are handled by the adapter Gson
   * resolved for Suggestion.
   */
  private final TypeAdapter<List<Suggestion>> suggestionListAdapter;

  private final TypeAdapter<ShownItemsPacket> shownItemsAdapter;

  public SuggestionGroupPacketAdapter(Gson gson) {
    // Gson resolves these adapters at construction, so the factories registered on the passed Gson
    // decide which adapters handle Suggestion and ShownItemsPacket.
    this.suggestionAdapter = gson.getAdapter(SuggestionAdapter.TYPE_TOKEN);
    this.suggestionListAdapter = new GsonAdapters.CollectionAdapter<>(suggestionAdapter, new GsonAdapters.ListFactory<Suggestion>());
    this.shownItemsAdapter = gson.getAdapter(ShownItemsPacketAdapter.TYPE_TOKEN);
  }

  @Override
  public void write(JsonWriter out, SuggestionGroupPacket value) throws IOException {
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
    if (packetType == null) {
      throw new IOException("packetType cannot be null");
    }
    TypeAdapters.STRING.write(out, packetType);
    out.name("sug");
    List<Suggestion> suggestions = value.suggestions;
    // An empty suggestions list passes; only null is refused.
    if (suggestions == null) {
      throw new IOException("suggestions cannot be null");
    }
    suggestionListAdapter.write(out, suggestions);
    out.name("ti");
    String title = value.title;
    if (title == null) {
      throw new IOException("title cannot be null");
    }
    TypeAdapters.STRING.write(out, title);
    out.name("ex");
    ShownItemsPacket expandable = value.expandable;
    if (expandable == null) {
      throw new IOException("expandable cannot be null");
    }
    shownItemsAdapter.write(out, expandable);
    out.endObject();
  }

  @Override
  public SuggestionGroupPacket read(JsonReader in) throws IOException {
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
    SuggestionGroupPacket suggestiongrouppacket = new SuggestionGroupPacket();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "t":
          suggestiongrouppacket.packetType = TypeAdapters.STRING.read(in);
          break;
        case "ex":
          // If the resolved adapter is ShownItemsPacketAdapter, a nested object missing type or
          // state throws from inside this loop, before the checks below run.
          suggestiongrouppacket.expandable = shownItemsAdapter.read(in);
          break;
        case "ti":
          suggestiongrouppacket.title = TypeAdapters.STRING.read(in);
          break;
        case "sug":
          suggestiongrouppacket.suggestions = suggestionListAdapter.read(in);
          break;
        case "type":
          suggestiongrouppacket.type = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Example: {"type":"g","t":"p","sug":[],"ti":"x"} lacks ex, so it passes the first four checks
    // and fails with "expandable cannot be null".
    if (suggestiongrouppacket.type == null) {
      throw new IOException("type cannot be null");
    }
    if (suggestiongrouppacket.packetType == null) {
      throw new IOException("packetType cannot be null");
    }
    if (suggestiongrouppacket.suggestions == null) {
      throw new IOException("suggestions cannot be null");
    }
    if (suggestiongrouppacket.title == null) {
      throw new IOException("title cannot be null");
    }
    if (suggestiongrouppacket.expandable == null) {
      throw new IOException("expandable cannot be null");
    }
    return suggestiongrouppacket;
  }
}
