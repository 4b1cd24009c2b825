/*
 * Gson factory that returns a new adapter when the requested raw type is exactly ExperienceAction
 * or OriginRewardAction. For any other type it returns null, which lets Gson consult its other
 * factories.
 */
package com.flipkart.rome.datatypes.request.page.action.v1.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import lockin.ExperienceAction;
import lockin.OriginRewardAction;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // This is an identity comparison, so subclasses of these classes get no adapter here.
        if (rawType == ExperienceAction.class) {
            return (TypeAdapter<T>) new ExperienceActionAdapter(gson);
        } else if (rawType == OriginRewardAction.class) {
            return (TypeAdapter<T>) new OriginRewardActionAdapter(gson);
        }
        return null;
    }
}
