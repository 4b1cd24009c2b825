/*
 * A Gson factory that maps LocationData to LocationTypeAdapter and model.user.UserProfile to
 * LocationInfoTypeAdapter. Any other type gets null, which Gson takes as "not handled" and passes
 * on to its next factory.
 */
package com.flipkart.rome.datatypes.request.user.address;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import location.LocationData;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        // The match is on the exact raw class, so a subclass of LocationData falls through to
        // null.
        if (type.getRawType() == LocationData.class) {
            return (TypeAdapter<T>) new LocationTypeAdapter(gson);
        }
        if (model.user.UserProfile.class == type.getRawType()) {
            return (TypeAdapter<T>) new LocationInfoTypeAdapter(gson);
        }
        return null;
    }
}
