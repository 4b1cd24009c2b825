package com.flipkart.rome.datatypes.response.product.zulu;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import app.tag.TagInfo;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
        // Exact raw-class match on TagInfo. Subclasses and every other type get null from this
        // factory.
        if ( type.getRawType( ) == TagInfo.class ) {
            return (TypeAdapter<T>) new ZuluItemTypeAdapter( gson );
        }
        return null;
    }
}
