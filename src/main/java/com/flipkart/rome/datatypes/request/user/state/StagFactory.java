/*
 * Gson factory for the user-state types. It compares the requested raw type by identity against
 * five model classes and builds the matching adapter, passing in the Gson instance. Subclasses do
 * not match, and any other type gets null so that Gson tries its other factories.
 */
package com.flipkart.rome.datatypes.request.user.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import userstate.AdDetails;
import userstate.DeviceLanguage;
import userstate.LandingPage;
import userstate.RootStatus;
import userstate.UserState;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == DeviceLanguage.class) {
            return (TypeAdapter<T>) new DeviceLanguageTypeAdapter(gson);
        }
        if (rawType == LandingPage.class) {
            return (TypeAdapter<T>) new LandingPageTypeAdapter(gson);
        }
        // Constructing UserStateTypeAdapter calls gson.getAdapter for its nested types. When this
        // factory is registered, those nested lookups are resolved through the branches here.
        if (rawType == UserState.class) {
            return (TypeAdapter<T>) new UserStateTypeAdapter(gson);
        }
        if (rawType == AdDetails.class) {
            return (TypeAdapter<T>) new AdDetailsTypeAdapter(gson);
        }
        if (rawType == RootStatus.class) {
            return (TypeAdapter<T>) new RootStatusTypeAdapter(gson);
        }
        return null;
    }
}
