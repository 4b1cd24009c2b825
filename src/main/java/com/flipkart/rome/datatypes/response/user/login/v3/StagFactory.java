/*
 * Supplies a LoginResponseAdapter when Gson asks for exactly ExtendedModelItem. For every other
 * type it returns null, so Gson consults its other factories.
 */
package com.flipkart.rome.datatypes.response.user.login.v3;

import app.model.ext2.ExtendedModelItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type adapter factory for {@link ExtendedModelItem}
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {

        // The comparison is on the exact raw class, so subclasses are not matched.
        if(ExtendedModelItem.class == type.getRawType()) {
            return (TypeAdapter<T>) new LoginResponseAdapter(context);
        }

        return null;
    }

}
