/*
 * Hands Gson MediaSourceAdapter for exactly Widget and MediaAdapter for exactly PageResponse, and
 * null for anything else so Gson tries its next factory. With this factory registered,
 * MediaAdapter's lookup of the Widget token can resolve to MediaSourceAdapter. Each call builds a
 * fresh adapter.
 */
package com.flipkart.rome.datatypes.response.amp.media;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import app.data2.PageResponse;
import app.data2.Widget;

/**
 * TypeAdapter Factory for Media Data2
 *
 */
public final class StagFactory implements TypeAdapterFactory {
	
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
    	final Class<? super T> rawType = type.getRawType();
        if (rawType == Widget.class) {
            return (TypeAdapter<T>) new MediaSourceAdapter(gsonContext);
        } if (rawType == PageResponse.class) {
            return (TypeAdapter<T>) new MediaAdapter(gsonContext);
        }
        return null;
    }
}
