/*
 * Gson factory for the two playback plugin payloads: DrmInfo is handled by PluginLicenseAdapter
 * and EmptyPlugin by EmptyPluginAdapter. Matching is by exact class, and anything else returns
 * null for the next factory.
 */
package com.flipkart.rome.datatypes.response.video.playbackcontext.playbackplugindata;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (plugin.DrmInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new PluginLicenseAdapter(gson);
        }
        if (plugin.EmptyPlugin.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new EmptyPluginAdapter(gson);
        }
        return null;
    }
}
