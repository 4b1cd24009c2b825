/*
 * Sends Gson requests for FacetValue, FilterState and FacetGroup, matched by exact raw type, to
 * the consent detail, consent access and lender onboarding adapters. Any other type gets null.
 * Building the FilterState or FacetGroup adapter calls back into the Gson context for a
 * Set<String> or FacetValue adapter.
 */
package com.flipkart.rome.datatypes.request.fintech.onboarding;

import facet.FacetGroup;
import facet.FacetValue;
import facet.FilterState;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> typeToken) {
        final Class<? super T> requiredType = typeToken.getRawType();
        if (requiredType == FacetValue.class) {
            return (TypeAdapter<T>) new ConsentDetailTypeAdapter(gsonContext);
        } else if (requiredType == FilterState.class) {
            return (TypeAdapter<T>) new ConsentAccessTypeAdapter(gsonContext);
        } else if (requiredType == FacetGroup.class) {
            return (TypeAdapter<T>) new LenderOnboardingTypeAdapter(gsonContext);
        }
        return null;
    }
}
