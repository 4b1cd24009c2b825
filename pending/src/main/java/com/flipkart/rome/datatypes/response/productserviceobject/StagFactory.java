package com.flipkart.rome.datatypes.response.productserviceobject;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import serviceobject.ProductImage;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
        // Exact raw-class match on ProductImage only. Any other requested type, including
        // subclasses, gets null here.
        if ( type.getRawType( ) == ProductImage.class ) {
            return (TypeAdapter<T>) new ServiceObjectImageTypeAdapter( gson );
        }
        return null;
    }
}
