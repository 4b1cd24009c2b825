/*
 * Gives Gson an adapter for ContentWorkflowRequest, matched by exact raw class, and returns null
 * for every other type so Gson falls back to its remaining factories.
 */
package com.flipkart.rome.datatypes.request.creatorFederator.contentWorkflow;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import contentworkflow.ContentWorkflowRequest;
import contentworkflow.ContentWorkflowRequestAdapter;

@SuppressWarnings("unchecked")
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Raw-class equality excludes subclasses, which keeps the unchecked cast valid.
        if (type.getRawType() == ContentWorkflowRequest.class) {
            return (TypeAdapter<T>) new ContentWorkflowRequestAdapter(gson);
        }

        return null;
    }
}
