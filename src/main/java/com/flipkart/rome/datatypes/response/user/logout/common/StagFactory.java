/*
 * Supplies a LogoutResponseAdapter when Gson asks for exactly BannerModel. For any other type it
 * returns null, so Gson moves on to its other factories.
 */
package com.flipkart.rome.datatypes.response.user.logout.common;

import app.model.banner2.BannerModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type adapter factory for {@link BannerModel}
 */
public final class StagFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {

        // Matching uses the exact raw class, so subclasses of BannerModel fall through to null.
        if(BannerModel.class == type.getRawType()) {
            return (TypeAdapter<T>) new LogoutResponseAdapter(context);
        }

        return null;
    }

}
