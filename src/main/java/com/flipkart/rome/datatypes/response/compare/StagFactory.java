/*
 * Supplies adapters for the two holder types. BooleanHolder gets CompareValueHolderAdapter, and
 * Holder gets a CompareValueWrapperAdapter whose value adapter is chosen from the holder's type
 * argument.
 */
package com.flipkart.rome.datatypes.response.compare;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import generic.BooleanHolder;
import generic.Holder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == BooleanHolder.class) {
            return (TypeAdapter<T>) new CompareValueHolderAdapter(gson);
        }
        if (rawType == Holder.class) {
            Type t = type.getType();
            // For Holder<List<String>> the single type argument List<String> is passed on, so the
            // value is read with Gson's adapter for List<String>.
            if (t instanceof ParameterizedType) {
                final Type[] detectedTypes =
                        ((ParameterizedType) t).getActualTypeArguments();
                return new CompareValueWrapperAdapter(gson, detectedTypes[0]);
            } else {
                /* Container is raw, assume Object instead */
                final TypeToken<Object> objectTypeToken =
                        TypeToken.get(Object.class);
                return new CompareValueWrapperAdapter(gson,
                        objectTypeToken.getType());
            }
        }
        return null;
    }
}
