/*
 * Gson factory covering two classes, InteractiveGame and CuePoint, matched by exact raw class;
 * each request for one of them returns a new adapter built with the calling Gson, and every other
 * type returns null.
 */
package com.flipkart.rome.datatypes.response.video.interactivegame;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (gamemodel.InteractiveGame.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new InteractiveGameTypeAdapter(gson);
        }
        if (gamemodel.CuePoint.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new CuePointTypeAdapter(gson);
        }
        return null;
    }
}
