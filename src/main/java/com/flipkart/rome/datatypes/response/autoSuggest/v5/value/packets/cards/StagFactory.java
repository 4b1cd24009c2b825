/*
 * Gson type adapter factory for cards: it returns a new adapter for Card and for four exact raw
 * types from cardmodel, testing them in order by class identity. Each adapter is built with the
 * calling Gson, and any unmatched type returns null so Gson moves on.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    // Card matches only as the exact class, so a subclass of Card does not reach CardAdapter
    // through this check.
    if (requestedType == Card.class) {
      return (TypeAdapter<T>) new CardAdapter(gson);
    }
    if (cardmodel.SearchCard.class == type.getRawType()) {
        return (TypeAdapter<T>) new SearchCardAdapter(gson);
    }
    if (cardmodel.CardActionPrompt.class == type.getRawType()) {
        return (TypeAdapter<T>) new CardActionPromptAdapter(gson);
    }
    if (cardmodel.BlankCard.class == type.getRawType()) {
        return (TypeAdapter<T>) new BlankCardAdapter(gson);
    }
    if (cardmodel.VoidCard.class == type.getRawType()) {
        return (TypeAdapter<T>) new VoidCardAdapter(gson);
    }
    return null;
  }
}
