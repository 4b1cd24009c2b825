/*
 * A Gson factory that hands out the hand-written adapters by exact raw class. BundleInfo,
 * ReactBundleState and ReactBundleRequest each get a new adapter built with the calling Gson.
 */
package com.flipkart.rome.datatypes.request.reactBundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import reactbundlemodel.BundleInfo;
import reactbundlemodel.ReactBundleState;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == BundleInfo.class) {
            return (TypeAdapter<T>) new BundleInfoAdapter(gson);
        }
        if (rawType == ReactBundleState.class) {
            return (TypeAdapter<T>) new ReactBundleStateAdapter(gson);
        }
        if (reactbundlemodel.ReactBundleRequest.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new ReactBundleRequestAdapter(gson);
        }
        // Returning null tells Gson that this factory does not handle the type, so Gson tries its
        // other factories. Subclasses also land here, because the comparisons use ==.
        return null;
    }
}
