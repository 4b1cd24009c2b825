/*
 * Gson factory that returns ServiceObjectImageTypeAdapter when the requested raw type is exactly
 * ProductImage and null for anything else, so Gson moves on to its other factories.
 */
package com.flipkart.rome.datatypes.response.productserviceobject;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import serviceobject.ProductImage;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if ( type.getRawType( ) == ProductImage.class ) {
            return (TypeAdapter<T>) new ServiceObjectImageTypeAdapter( gson );
        }
        return null;
    }
}
