/*
 * Gson factory that picks an adapter by exact raw type. TagInfo gets ZuluItemTypeAdapter, and the
 * two distinct Grade classes from the grading and grade packages each get their own adapter. Any
 * other type yields null, so Gson tries its next factory.
 */
package com.flipkart.rome.datatypes.response.product.zulu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.tag.TagInfo;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if ( type.getRawType( ) == TagInfo.class ) {
            return (TypeAdapter<T>) new ZuluItemTypeAdapter( gson );
        }
        if (grading.Grade.class == type.getRawType()) {
            return (TypeAdapter<T>) new GradeAdapter(gson);
        }
        if (grade.Grade.class == type.getRawType()) {
            return (TypeAdapter<T>) new GradeTypeAdapter(gson);
        }
        return null;
    }
}
