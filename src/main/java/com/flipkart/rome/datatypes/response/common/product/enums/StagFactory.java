/*
 * Gson factory that hands out the three EnumType adapters in this package by exact raw-class match
 * and builds a new adapter on each call. Any other type gets null, which tells Gson to try its
 * next registered factory.
 */
package com.flipkart.rome.datatypes.response.common.product.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import productenums.EnumTypeA;
import productenums.EnumTypeB;
import productenums.EnumTypeC;

public final class StagFactory implements TypeAdapterFactory {

    public StagFactory() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        // The comparison uses identity, so a subclass of these types is not matched and falls
        // through to null.
        Class<? super T> rawType = typeToken.getRawType();
        if(rawType == EnumTypeC.class) {
            return (TypeAdapter<T>) new EnumTypeCAdapter(gson);
        } else
        if(rawType == EnumTypeB.class) {
            return (TypeAdapter<T>) new EnumTypeBAdapter(gson);
        } else
        if(rawType == EnumTypeA.class) {
            return (TypeAdapter<T>) new EnumTypeAAdapter(gson);
        } else
        {
            return null;
        }
    }
}
