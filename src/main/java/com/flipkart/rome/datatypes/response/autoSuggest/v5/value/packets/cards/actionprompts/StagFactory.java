/*
 * Gson type adapter factory for action prompts: it returns a new adapter for ActionPrompt and for
 * four exact raw types from model.transaction. For example, model.transaction.TransactionStatus
 * yields an ActionPromptPlainAdapter. The checks run in order, and any unmatched type returns
 * null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5.value.packets.cards.actionprompts;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<?> requestedType = type.getRawType();
    // Matching is by exact raw class, so subclasses of ActionPrompt are not handled here and fall
    // through to null.
    if (requestedType == ActionPrompt.class) {
      return (TypeAdapter<T>) new ActionPromptAdapter(gson);
    }
    if (model.transaction.TransactionDetail.class == type.getRawType()) {
        return (TypeAdapter<T>) new ActionPromptSimpleAdapter(gson);
    }
    if (model.transaction.TransactionRecord.class == type.getRawType()) {
        return (TypeAdapter<T>) new ActionPromptTextAdapter(gson);
    }
    if (model.transaction.TransactionStatus.class == type.getRawType()) {
        return (TypeAdapter<T>) new ActionPromptPlainAdapter(gson);
    }
    if (model.transaction.TransactionSummary.class == type.getRawType()) {
        return (TypeAdapter<T>) new ActionPromptBasicAdapter(gson);
    }
    return null;
  }
}
