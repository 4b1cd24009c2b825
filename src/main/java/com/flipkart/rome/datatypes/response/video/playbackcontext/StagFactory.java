/*
 * Supplies Gson adapters for PlaybackSource and PlaybackContext only, checked in that order by
 * class identity; subclasses and other types get null, so Gson's remaining factories handle them.
 * Each match creates a fresh adapter.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (playbackmodel.PlaybackSource.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new PlaybackSourceTypeAdapter(gson);
        }
        if (playbackmodel.PlaybackContext.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new PlaybackContextTypeAdapter(gson);
        }
        return null;
    }
}
