/*
 * Gson factory that returns a new adapter for ProductPageData, EmptyAnimation or EmptyAnimationB,
 * and null for any other type so Gson moves on to its next factory. The test is identity on the
 * raw class, so subclasses of these classes are not matched.
 */
package com.flipkart.rome.datatypes.response.common.animations;

import animationmodel.EmptyAnimation;
import animationmodel.EmptyAnimationB;
import animationmodel.ProductPageData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == ProductPageData.class) {
            return (TypeAdapter<T>) new RippleAdapter(gson);
        }
        if (rawType == EmptyAnimation.class) {
            return (TypeAdapter<T>) new EmptyAnimationAdapter(gson);
        }
        if (rawType == EmptyAnimationB.class) {
            return (TypeAdapter<T>) new EmptyAnimationBAdapter(gson);
        }
        return null;
    }
}
