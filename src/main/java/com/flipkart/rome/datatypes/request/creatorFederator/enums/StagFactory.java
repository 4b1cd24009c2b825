package com.flipkart.rome.datatypes.request.creatorFederator.enums;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import creatorenums.CreatorCategory;
import creatorenums.CreatorCategoryAdapter;
import creatorenums.CreatorStatus;
import creatorenums.CreatorStatusAdapter;

@SuppressWarnings("unchecked")
public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
         // Matching uses exact raw type equality, so the cast to TypeAdapter<T> holds for each
         // branch. The two checks are independent.
         if (type.getRawType() == CreatorStatus.class) {
            return (TypeAdapter<T>) new CreatorStatusAdapter(gson);
        }
        if (type.getRawType() == CreatorCategory.class) {
            return (TypeAdapter<T>) new CreatorCategoryAdapter(gson);
        }

        // Null for every other type means that this factory does not handle it.
        return null;
    }
}
