/*
 * Gson adapter factory that hands out an UploadResponseAdapter when Gson asks for RecordData and
 * returns null for any other type, so Gson moves on to its other factories.
 */
package com.flipkart.mapi.model.upload;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import model.RecordData;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        if (rawType == RecordData.class) {
            return (TypeAdapter<T>) new UploadResponseAdapter(gson);
        }

        return null;
    }
}
