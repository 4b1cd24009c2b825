/*
 * Gson factory that matches seven record types by exact raw class and returns a new adapter for
 * each, built with the calling Gson. Any other type yields null, so Gson falls through to its
 * remaining factories. Some of these adapters look up nested adapters in their constructors, so
 * the Gson passed here must be able to supply those nested types too.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import syncdata.AttributeBag;
import syncdata.EntryCatalog;
import syncdata.FlaggedRecord;
import syncdata.LinkedRecord;
import syncdata.PlaceholderRecord;
import syncdata.SimpleRecord;
import syncdata.SyncRecord;

import com.google.gson.reflect.TypeToken;

/**
 * TypeAdapterFactory for {@link PlaceholderRecord}, {@link FlaggedRecord}, {@link EntryCatalog}, {@link AttributeBag},
 * {@link LinkedRecord}, {@link SyncRecord} and {@link SimpleRecord}.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The raw type drops generic parameters, so matching is by class identity only, and
        // subclasses are not matched.
        Class<? super T> rawType = type.getRawType();

        if (rawType == PlaceholderRecord.class) {
            return (TypeAdapter<T>) new EmptyContextAdapter(gson);
        }
        if (rawType == FlaggedRecord.class) {
            return (TypeAdapter<T>) new AuthenticationContextAdapter(gson);
        }
        if (rawType == EntryCatalog.class) {
            return (TypeAdapter<T>) new CartContextAdapter(gson);
        }

        if (rawType == AttributeBag.class) {
            return (TypeAdapter<T>) new TrackingContextAdapter(gson);
        }
        if (rawType == LinkedRecord.class) {
            return (TypeAdapter<T>) new GoLoginContextAdapter(gson);
        }
        if (rawType == SyncRecord.class) {
            return (TypeAdapter<T>) new OtpContextAdapter(gson);
        }
        if (rawType == SimpleRecord.class) {
            return (TypeAdapter<T>) new PincodeContextAdapter(gson);
        }

        return null;
    }

}
