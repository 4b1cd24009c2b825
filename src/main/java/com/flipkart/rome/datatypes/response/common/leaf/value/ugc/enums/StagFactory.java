/*
 * Gson factory that returns the adapters of this package by exact raw type: Flag, ReviewEmptyTypeC
 * and ReviewEmptyTypeA. Any other type gets null, which tells Gson to try its next factory.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc.enums;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.document.Flag;
import types.ReviewEmptyTypeA;
import types.ReviewEmptyTypeC;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public final <T> TypeAdapter<T> create(final Gson $gsonContext, final TypeToken<T> $staTypeToken) {
        // The raw class is compared by identity, so a subclass of Flag falls through to null, and
        // type arguments are ignored.
        final Class<? super T> typeToken = $staTypeToken.getRawType();
        if (typeToken == Flag.class) {
            // A new adapter is built for each call. The unchecked cast holds because the raw type
            // matched exactly.
            return (TypeAdapter<T>) new ReviewPropertyKeyTypeAdapter($gsonContext);
        }

        if (typeToken == ReviewEmptyTypeC.class) {
            return (TypeAdapter<T>) new OpaqueObjectTypeAdapter($gsonContext);
        }

        if (typeToken == ReviewEmptyTypeA.class) {
            return (TypeAdapter<T>) new EmptyObjectTypeAdapter($gsonContext);
        }

        return null;

    }
}
