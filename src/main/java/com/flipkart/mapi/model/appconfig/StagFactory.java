/*
 * Supplies Gson with adapters for the three app config model classes by exact match on the
 * requested raw type. It builds a new adapter on each request and returns null otherwise, so Gson
 * moves on to its other factories. The adapters look each other up through the same Gson instance,
 * so registering this factory lets them find one another.
 */
package com.flipkart.mapi.model.appconfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import appconfigmodel.AppConfig;
import appconfigmodel.AppConfigParams;
import appconfigmodel.AppConfigResponse;

/**
 * GsonTypeAdapterFactory for (De)serialising the app config classes
 */
public final class StagFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Identity comparison on the raw class, so subclasses of these types are not matched here.
        if (rawType == AppConfig.class) {
            return (TypeAdapter<T>) new AppConfigAdapter(context);
        } else if (rawType == AppConfigResponse.class) {
            return (TypeAdapter<T>) new AppConfigResponseAdapter(context);
        } else if (rawType == AppConfigParams.class) {
            return (TypeAdapter<T>) new AppConfigParamsAdapter(context);
        }
        return null;
    }

}
