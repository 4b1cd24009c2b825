package com.flipkart.rome.datatypes.request.creatorFederator.enums;

import com.google.gson.reflect.TypeToken;

import json.JsonMapper;
import json.JsonTypeAdapter;
import json.JsonTypeAdapterFactory;

import creatorenums.CreatorCategory;
import creatorenums.CreatorCategoryAdapter;
import creatorenums.CreatorStatus;
import creatorenums.CreatorStatusAdapter;

@SuppressWarnings("unchecked")
public final class StagFactory implements JsonTypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> JsonTypeAdapter<T> create(JsonMapper gson, TypeToken<T> type) {
         // Matching uses exact raw type equality, so the cast to JsonTypeAdapter<T> holds for each
         // branch. The two checks are independent.
         if (type.getRawType() == CreatorStatus.class) {
            return (JsonTypeAdapter<T>) new CreatorStatusAdapter(gson);
        }
        if (type.getRawType() == CreatorCategory.class) {
            return (JsonTypeAdapter<T>) new CreatorCategoryAdapter(gson);
        }

        // Null for every other type means that this factory does not handle it.
        return null;
    }
}
