/*
 * Gson factory for three action types. It returns SimpleActionTypeAdapter for
 * ActionResponseContext, EmptyActionTypeAdapter for EmptyAction and PageActionTypeAdapter for
 * ActionResponse, and null for anything else so that Gson consults its other factories.
 */
package com.flipkart.rome.datatypes.response.page.action.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import actionmodel.ActionResponse;
import actionmodel.ActionResponseContext;
import actionmodel.EmptyAction;

import com.google.gson.reflect.TypeToken;

/**
 * TypeAdapterFactory for {@link ActionResponseContext}, {@link EmptyAction} and {@link ActionResponse}.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();

        // Matching compares the raw class by identity, so subclasses of these types are not
        // handled here.
        if (rawType == ActionResponseContext.class) {
            return (TypeAdapter<T>) new SimpleActionTypeAdapter(gson);
        }

        if (rawType == EmptyAction.class) {
            return (TypeAdapter<T>) new EmptyActionTypeAdapter(gson);
        }

        if (rawType == ActionResponse.class) {
            return (TypeAdapter<T>) new PageActionTypeAdapter(gson);
        }

        return null;
    }

}
