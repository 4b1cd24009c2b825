/*
 * Gson factory that returns adapters for EmptySurveyEnum and EmptyModel, matched by exact raw
 * class. It creates a new adapter per call and returns null for other types, so Gson moves on to
 * its next factory.
 */
package com.flipkart.rome.datatypes.response.survey.enums;

import app.model.placeholder.EmptyModel;
import surveyenums.EmptySurveyEnum;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == EmptySurveyEnum.class) {
            return (TypeAdapter<T>) new EmptySurveyEnumAdapter(gsonContext);
        }
        if (rawType == EmptyModel.class) {
            return (TypeAdapter<T>) new EmptyModelAdapter(gsonContext);
        }
        return null;
    }


}
