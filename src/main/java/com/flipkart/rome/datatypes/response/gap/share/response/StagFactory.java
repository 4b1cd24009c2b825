/*
 * Gson factory that returns ShareResponseAdapter for LocalizedText and ShareLinkResponseAdapter
 * for TokenInfo.
 */
package com.flipkart.rome.datatypes.response.gap.share.response;

import app.model.banner.LocalizedText;
import app.model.banner.TokenInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    /**
     * Matches the exact raw class with ==; for any other type it returns null so that Gson moves
     * on to its other factories.
     */
    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == LocalizedText.class) {
            return (TypeAdapter<T>) new ShareResponseAdapter(gson);
        } else if (rawType == TokenInfo.class) {
            return (TypeAdapter<T>) new ShareLinkResponseAdapter(gson);
        }
        return null;
    }
}
