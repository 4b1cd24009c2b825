/*
 * Gson TypeAdapterFactory that returns a new LocaleTypeAdapter for Locale and null for every other
 * type, which tells Gson to try its next factory.
 */
package com.flipkart.mapi.model.sync;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    public StagFactory() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.getRawType();
        TypeAdapter returnAdapter = null;
        if (raw == Locale.class) {
            returnAdapter = new LocaleTypeAdapter(context);
        }
        return returnAdapter;
    }
}
