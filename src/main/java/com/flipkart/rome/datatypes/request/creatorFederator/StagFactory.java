/*
 * Gives Gson type adapters for three creator request types, matching each by exact raw class. Gson
 * calls create for every type it resolves. A returned adapter is built around that same Gson
 * instance, and null tells Gson to try its other factories.
 */
package com.flipkart.rome.datatypes.request.creatorFederator;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import creatorrequest.CreatorPostRequest;
import creatorrequest.CreatorPostRequestAdapter;
import creatorrequest.CreatorProfileRequest;
import creatorrequest.CreatorProfileRequestAdapter;
import creatorrequest.CreatorRequest;
import creatorrequest.CreatorRequestAdapter;

@SuppressWarnings("unchecked")
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == CreatorRequest.class) {
            return (TypeAdapter<T>) new CreatorRequestAdapter(gson);
        }
        if (type.getRawType() == CreatorProfileRequest.class) {
            return (TypeAdapter<T>) new CreatorProfileRequestAdapter(gson);
        }
        if (type.getRawType() == CreatorPostRequest.class) {
            return (TypeAdapter<T>) new CreatorPostRequestAdapter(gson);
        }

        // Subclasses don't pass the == checks, so they also get null here.
        return null;
    }
}
