/*
 * Gson TypeAdapterFactory that maps the model classes it tests to their hand-written adapters by
 * exact raw class. Returning null for any other type tells Gson to try its next factory. Each call
 * builds a new adapter and passes the Gson instance, so adapters like SuggestionResponseAdapter
 * can fetch their nested adapters from it.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.actions.EmptyModel;
import suggestion.FeedbackModel;
import suggestion.PacketTypeModel;
import suggestion.SuggestionResponse;

public final class StagFactory implements TypeAdapterFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Matching uses ==, so subclasses of these models are not matched and fall through to null.
    final Class<? super T> rawType = type.getRawType();
    if (rawType == PacketTypeModel.class) {
      return (TypeAdapter<T>) new PacketTypeAdapter(gson);
    }
    if (rawType == EmptyModel.class) {
      return (TypeAdapter<T>) new EmptyModelAdapter(gson);
    }
    if (rawType == SuggestionResponse.class) {
      return (TypeAdapter<T>) new SuggestionResponseAdapter(gson);
    }
    if (rawType == FeedbackModel.class) {
      return (TypeAdapter<T>) new FeedbackAdapter(gson);
    }
    if (app.model.EmptyPayload.class == type.getRawType()) {
        return (TypeAdapter<T>) new EmptyObjectTypeAdapter(gson);
    }
    if (app.model.client.FallbackData.class == type.getRawType()) {
        return (TypeAdapter<T>) new SuggestionFeedbackTypeAdapter(gson);
    }
    if (app.model.client.ClientPayload.class == type.getRawType()) {
        return (TypeAdapter<T>) new SuggestionTypeAdapter(gson);
    }
    return null;
  }
}
