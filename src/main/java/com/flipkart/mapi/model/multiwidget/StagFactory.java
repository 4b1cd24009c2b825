/*
 * Gson factory that supplies a new FileNameAdapter for exactly FileModel and returns null for
 * every other type, so Gson tries its other factories.
 */
package com.flipkart.mapi.model.multiwidget;

import app.files.FileModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != FileModel.class) {
            return null;
        } else {
            return (TypeAdapter<T>) new FileNameAdapter(gson);
        }
    }
}
