/*
 * Gson factory that maps exact raw classes to adapters. HistoryEntry gets HistoryEntryAdapter,
 * SearchRecord gets SuggestionRequestAdapter, BaseRecord gets EmptyObjectAdapter, and
 * autosuggest.AutosuggestRequest gets AutosuggestRequestAdapter. Every other type gets null, so
 * Gson asks its other factories.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.model.BaseRecord;
import app.model.HistoryEntry;
import app.model.SearchRecord;

/**
 * Creates the adapters for the autosuggest v5 request types.
 **/
public final class StagFactory implements TypeAdapterFactory {
    /**
     * Each unchecked cast runs only after the raw type has matched the type that the adapter
     * handles.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> typeToken) {
        // The comparisons use ==, so a subclass of one of these classes does not match.
        final Class<? super T> rawType = typeToken.getRawType();
        if (rawType == HistoryEntry.class) {
            return (TypeAdapter<T>) new HistoryEntryAdapter(gson);
        } else if (rawType == SearchRecord.class) {
            return (TypeAdapter<T>) new SuggestionRequestAdapter(gson);
        } else if (rawType == BaseRecord.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapter(gson);
        }

        if (autosuggest.AutosuggestRequest.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new AutosuggestRequestAdapter(gson);
        }
        // null tells Gson that this factory does not handle the requested type.
        return null;
    }
}
