/*
 * Gson TypeAdapterFactory that supplies PreviousPageLoadTime's own TypeAdapter and returns null
 * for every other type, which tells Gson to fall through to its other factories.
 */
package com.flipkart.shopsy.datagovernance.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    public StagFactory() {
        super();
    }

    @Override public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        TypeAdapter<T> typeAdapter = null;
        // Exact class match, so subclasses of PreviousPageLoadTime are not handled here.
        if(typeToken.getRawType() == PreviousPageLoadTime.class) {
            typeAdapter = (TypeAdapter<T>)new PreviousPageLoadTime.TypeAdapter(gson
                );
        }
        return typeAdapter;

    }
}
