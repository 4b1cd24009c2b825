/*
 * Gives Gson the hand-written SessionResponse adapter only when asked for exactly that class, and
 * declines every other type by returning null.
 */
package com.flipkart.rome.datatypes.response.session.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    // Returns null for types this factory does not handle.
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // The raw class must match exactly, so subclasses of SessionResponse are not handled here.
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (TypeAdapter<T>) (type.getRawType() == SessionResponse.class
                ? new SessionResponseTypeAdapter(context) : null);
        return adapter;
    }

}
