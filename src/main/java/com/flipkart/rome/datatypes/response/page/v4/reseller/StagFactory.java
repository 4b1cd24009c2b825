/*
 * Gson factory for the reseller package. It returns ResellerTitleTypeAdapter for
 * ProductCommission, ResellerDataTypeAdapter for app.response2.ResponseWrapper, and null
 * otherwise, so Gson falls through to later factories. Matching uses the raw class, so type
 * arguments on the requested token play no part.
 */
package com.flipkart.rome.datatypes.response.page.v4.reseller;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import resellermodel.ProductCommission;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == ProductCommission.class) {
            return (TypeAdapter<T>) new ResellerTitleTypeAdapter(gson);
        }
        if (app.response2.ResponseWrapper.class == type.getRawType()) {
            return (TypeAdapter<T>) new ResellerDataTypeAdapter(gson);
        }
        return null;
    }
}
