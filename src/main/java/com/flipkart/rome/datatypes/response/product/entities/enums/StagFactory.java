/*
 * Gson factory for the empty-object adapters: EnumPayloadA gets EmptyObjectTypeAdapterA and
 * EnumPayloadB gets EmptyObjectTypeAdapterB, matched by exact raw class. Any other type gets null,
 * which tells Gson to ask its next factory.
 */
package com.flipkart.rome.datatypes.response.product.entities.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import enummodel.EnumPayloadA;
import enummodel.EnumPayloadB;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(final Gson gsonContext, final TypeToken<T> type) {
        final Class aClass = type.getRawType();
        if (aClass == EnumPayloadA.class) {
            return (TypeAdapter<T>) new EmptyObjectTypeAdapterA(gsonContext);
        }
        if (aClass == EnumPayloadB.class) {
            return (TypeAdapter<T>) new EmptyObjectTypeAdapterB(gsonContext);
        }
        return null;
    }
}
