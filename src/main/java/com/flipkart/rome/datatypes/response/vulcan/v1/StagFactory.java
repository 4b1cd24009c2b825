/*
 * Gson factory that supplies VulcanTestsAdapter for TagSet and TestGroupTypeAdapter for
 * app.payload2.ListPayload, matching only the exact raw class.
 */
package com.flipkart.rome.datatypes.response.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import model.tags.TagSet;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (TagSet.class == rawType) {
            return (TypeAdapter<T>) new VulcanTestsAdapter(gson);
        }

        if (app.payload2.ListPayload.class == type.getRawType()) {
            return (TypeAdapter<T>) new TestGroupTypeAdapter(gson);
        }
        // Returning null makes Gson try its other factories for every other type, including
        // subclasses of the two classes above.
        return null;
    }
}
