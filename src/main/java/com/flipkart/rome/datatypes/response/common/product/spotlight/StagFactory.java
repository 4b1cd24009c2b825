/*
 * Gson factory for the three spotlight models. Envelope, Flag and Labels each get a newly built
 * adapter, and every other type gets null so that Gson tries its remaining factories.
 */
package com.flipkart.rome.datatypes.response.common.product.spotlight;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import app.response3.Envelope;
import app.response3.Flag;
import app.response3.Labels;

public final class StagFactory implements TypeAdapterFactory {

    public StagFactory() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // With this factory registered, the getAdapter calls in SpotlightItemAdapter for Labels
        // and Flag resolve to the adapters in this package.
        if(rawType == Envelope.class) {
            return (TypeAdapter<T>) new SpotlightItemAdapter(gson);
        } else
        if(rawType == Flag.class) {
            return (TypeAdapter<T>) new SpotlightAnimationAdapter(gson);
        } else
        if(rawType == Labels.class) {
            return (TypeAdapter<T>) new SpotlightAttributesAdapter(gson);
        } else
        {
            return null;
        }
    }
}
