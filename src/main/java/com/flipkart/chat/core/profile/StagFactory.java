/*
 * Gson adapter factory that routes ProfileParams to a ProfileNameAdapter built on the calling
 * Gson, and returns null for every other type so Gson consults its other factories.
 */
package com.flipkart.chat.core.profile;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ProfileParams.class) {
            return (TypeAdapter<T>) new ProfileNameAdapter(gson);
        }
        return null;
    }
}
