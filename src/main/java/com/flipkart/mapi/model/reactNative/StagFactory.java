/*
 * Gson factory for the reactNative models. It matches the requested raw class exactly and returns
 * a new adapter, built around the requesting Gson, for ReactNativeResponse, UpdateGraphMapResponse
 * or UpdateGraph.
 */
package com.flipkart.mapi.model.reactNative;

import reactnative.ReactNativeResponse;
import reactnative.UpdateGraph;
import reactnative.UpdateGraphMapResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is what it is
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        if (rawType == ReactNativeResponse.class) {
            return (TypeAdapter<T>) new ReactNativeResponseTypeAdapter(gsonContext);
        }

        if(rawType == UpdateGraphMapResponse.class) {
            return (TypeAdapter<T>) new UpdateGraphMapResponseTypeAdapter(gsonContext);
        }
        if(rawType == UpdateGraph.class) {
            return (TypeAdapter<T>) new UpdateGraphTypeAdapter(gsonContext);
        }

        // Any other type, including subclasses of these three, returns null so that Gson tries its
        // remaining factories.
        return null;
    }
}
