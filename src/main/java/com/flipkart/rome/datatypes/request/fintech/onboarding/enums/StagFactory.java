/*
 * Gives Gson an OnboardingEnumTwoTypeAdapter for Placeholder and an OnboardingEnumOneTypeAdapter
 * for OnboardingEnumOne, matching the raw type exactly. Every other type, including subclasses,
 * gets null, so Gson consults its remaining factories.
 */
package com.flipkart.rome.datatypes.request.fintech.onboarding.enums;

import app.stub2.OnboardingEnumOne;
import app.stub2.Placeholder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        final Class<? super T> requiredType = typeToken.getRawType();
        if (requiredType == Placeholder.class) {
            return (TypeAdapter<T>) new OnboardingEnumTwoTypeAdapter(gsonContext);
        } else if (requiredType == OnboardingEnumOne.class) {
            return (TypeAdapter<T>) new OnboardingEnumOneTypeAdapter(gsonContext);
        }
        return null;
    }
}
