/*
 * Hands Gson a ProteusLayoutResponseTypeAdapter when exactly ProteusLayoutResponse is requested,
 * and returns null for every other type so Gson's other factories handle it.
 */
package com.flipkart.mapi.model.wike;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {

        Class<? super T> rawType = type.getRawType();

        if (rawType == ProteusLayoutResponse.class) {
            return (TypeAdapter<T>) new ProteusLayoutResponseTypeAdapter(context);
        }

        return null;
    }

}
