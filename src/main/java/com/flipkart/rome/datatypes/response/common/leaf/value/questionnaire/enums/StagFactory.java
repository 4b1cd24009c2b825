/*
 * Gson factory that hands out the two empty-object adapters by exact raw type match. Because == is
 * used, subclasses of either stub are not matched. Returning null for every other type lets Gson
 * try its other factories.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import questionnairemodel.QuestionnaireStubA;
import questionnairemodel.QuestionnaireStubB;

public final class StagFactory implements TypeAdapterFactory{
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        @SuppressWarnings("unchecked")
        Class<? super T> rawType = type.getRawType();
        // A new adapter is built on each call; the Gson argument is passed through even though
        // these adapters ignore it.
        if (rawType == QuestionnaireStubB.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterB(gson);
        }
        if (rawType == QuestionnaireStubA.class) {
            return (TypeAdapter<T>) new EmptyObjectAdapterA(gson);
        }
        return null;
    }
}
