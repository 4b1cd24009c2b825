/*
 * Gson factory for the v4 spotlight models. SpotlightContext, SpotlightV4Attributes and
 * SpotlightV4Animation each get a new adapter on every call, and other types get null so that Gson
 * moves on to its next factory.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import spotlightv4.SpotlightContext;
import spotlightv4.SpotlightV4Animation;
import spotlightv4.SpotlightV4Attributes;

public final class StagFactory implements TypeAdapterFactory {

    public StagFactory() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        // Matching is by exact raw class, so a subclass of these models is not handled here and
        // falls through to null.
        Class<? super T> rawType = typeToken.getRawType();
        if(rawType == SpotlightContext.class) {
            return (TypeAdapter<T>) new SpotlightV4ItemAdapter(gson);
        } else
        if(rawType == SpotlightV4Attributes.class) {
            return (TypeAdapter<T>) new SpotlightV4AttributesAdapter(gson);
        } else
        if(rawType == SpotlightV4Animation.class) {
            return (TypeAdapter<T>) new SpotlightV4AnimationAdapter(gson);
        } else
        {
            return null;
        }
    }
}
