/*
 * A Gson TypeAdapterFactory for the reseller models. It compares the raw class exactly against
 * EmptyBody, MediaItem, MediaStub and MediaGroup and builds the matching adapter. For anything
 * else it returns null, so Gson falls back to other factories.
 */
package com.flipkart.rome.datatypes.response.reseller;

import media.EmptyBody;
import app.media.MediaGroup;
import app.media.MediaItem;
import app.media.MediaStub;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

@SuppressWarnings({ "unchecked", "MismatchedQueryAndUpdateOfCollection", "ConstantConditions" })
public final class StagFactory implements TypeAdapterFactory {

    public StagFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // A new adapter is created on each call. DetailsAdapter and ResellerAdapter look up their
        // nested adapters through the Gson passed in here.
        final Class<? super T> clazz = type.getRawType();
        if (clazz == EmptyBody.class) {
            return (TypeAdapter<T>) new EmptyBodyAdapter(gson);
        } else if (clazz == MediaItem.class) {
            return (TypeAdapter<T>) new ResellerAdapter(gson);
        } else if (clazz == MediaStub.class) {
            return (TypeAdapter<T>) new EmptyPayloadAdapter(gson);
        } else if (clazz == MediaGroup.class) {
            return (TypeAdapter<T>) new DetailsAdapter(gson);
        } else return null;
    }
}
