package com.flipkart.mapi.model.upload;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import model.RecordData;

/**
 * Supplies the upload adapter only for exactly RecordData; subclasses and every other type get
 * null.
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        if (rawType == RecordData.class) {
            return (TypeAdapter<T>) new UploadResponseAdapter(gson);
        }

        return null;
    }
}
