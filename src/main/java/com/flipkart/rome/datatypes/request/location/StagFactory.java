/*
 * Maps two request types in this package to their hand-written adapters by comparing the requested
 * raw type. Any other type gets null so Gson falls back to other factories.
 */
package com.flipkart.rome.datatypes.request.location;

import app.model.location.LocationContext2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == LocationContext2.class) return (TypeAdapter<T>) new LocationContextAdapter(gson);
        // The comparison is by class identity, so a subclass of location.LocationInfo does not
        // match and falls through to null.
        if (location.LocationInfo.class == type.getRawType()) {
            return (TypeAdapter<T>) new LocationAdapter(gson);
        }
        return null;
    }
}
