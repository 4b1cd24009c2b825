/*
 * Gson TypeAdapterFactory for the packet models. It picks an adapter by exact raw class for
 * SuggestionGroupPacket, ShownItemsPacket, PlaceholderPacket, EmptyPacket and Suggestion, and
 * otherwise returns null so Gson moves on to its other factories. A new adapter is created on each
 * call with the Gson instance, which SuggestionGroupPacketAdapter uses to look up its nested
 * adapters.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import packet.EmptyPacket;
import packet.PlaceholderPacket;
import packet.ShownItemsPacket;
import packet.Suggestion;
import packet.SuggestionGroupPacket;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    final Class<? super T> rawType = type.getRawType();
    if (rawType == SuggestionGroupPacket.class) {
      return (TypeAdapter<T>) new SuggestionGroupPacketAdapter(gson);
    }
    if (rawType == ShownItemsPacket.class) {
      return (TypeAdapter<T>) new ShownItemsPacketAdapter(gson);
    }
    if (rawType == PlaceholderPacket.class) {
      return (TypeAdapter<T>) new PlaceholderPacketAdapter(gson);
    }
    if (rawType == EmptyPacket.class) {
      return (TypeAdapter<T>) new EmptyPacketAdapter(gson);
    }
    if (rawType == Suggestion.class) {
      return (TypeAdapter<T>) new SuggestionAdapter(gson);
    }
    if (packet.EmptyPacket.class == type.getRawType()) {
        return (TypeAdapter<T>) new EmptyPacketTypeAdapter(gson);
    }
    return null;
  }
}
