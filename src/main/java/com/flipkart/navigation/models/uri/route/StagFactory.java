/*
 * Gson factory that returns an ActivatedRoute$TypeAdapter only when the requested raw type is
 * exactly ActivatedRoute; for any other type, subclasses included, it returns null so Gson moves
 * on to its other factories.
 */
package com.flipkart.navigation.models.uri.route;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return typeToken.getRawType() == ActivatedRoute.class ? (TypeAdapter<T>) new ActivatedRoute$TypeAdapter(gson) : null;
    }
}
