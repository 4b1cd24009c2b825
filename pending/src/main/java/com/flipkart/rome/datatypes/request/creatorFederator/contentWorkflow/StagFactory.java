package com.flipkart.rome.datatypes.request.creatorFederator.contentWorkflow;

import com.google.gson.reflect.TypeToken;

import json.JsonMapper;
import json.JsonTypeAdapter;
import json.JsonTypeAdapterFactory;

import contentworkflow.ContentWorkflowRequest;
import contentworkflow.ContentWorkflowRequestAdapter;

@SuppressWarnings("unchecked")
public final class StagFactory implements JsonTypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> create(JsonMapper gson, TypeToken<T> type) {
        // Matching uses exact raw type equality, so subclasses get null. The unchecked cast holds
        // because the type was just matched.
        if (type.getRawType() == ContentWorkflowRequest.class) {
            return (JsonTypeAdapter<T>) new ContentWorkflowRequestAdapter(gson);
        }

        // Null for every other type means that this factory does not handle it.
        return null;
    }
}
