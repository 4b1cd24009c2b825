/*
 * Gives Gson the ResponseMeta2 adapter when that exact class is requested and returns null for
 * every other type, which tells Gson to try its remaining factories. A new adapter is built on
 * each call.
 */
package com.flipkart.mapi.model.baseresponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import baseresponsemodel.ResponseMeta2;

/**
 * GsonTypeAdapterFactory for (De)serialising the base response classes
 */
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == ResponseMeta2.class) {
            return (TypeAdapter<T>) new ResponseMetaAdapter(context);
        }
        return null;
    }

}
