/*
 * Gson factory that returns a CertificationAdapter only for the exact class ExtendedRecord and
 * null for every other type, letting Gson try its remaining factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.certification;

import a8.ExtendedRecord;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> clazz = typeToken.getRawType();
        if (clazz == ExtendedRecord.class) {
            return (TypeAdapter<T>) new CertificationAdapter(context);
        }
        return null;
    }
}
