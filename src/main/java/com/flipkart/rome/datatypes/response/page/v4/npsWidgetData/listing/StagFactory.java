/*
 * Registers the listing adapters with Gson by matching the exact raw class of the requested type.
 * It returns an adapter for ListingData or NpsListingData and null for everything else, which
 * tells Gson to consult its other factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import listingmodel.ListingData;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        if (rawType == ListingData.class) {
            return (TypeAdapter<T>) new ListingDataTypeAdapter(gson);
        }
        // The comparison is by identity, so subclasses of either model are not matched.
        if (npslisting.NpsListingData.class == type.getRawType()) {
            return (TypeAdapter<T>) new ListingTypeAdapter(gson);
        }
        return null;
    }

}
