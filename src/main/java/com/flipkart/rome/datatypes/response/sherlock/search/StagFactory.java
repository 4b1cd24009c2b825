/*
 * Hands Gson FacetTypeAdapter for exactly Payload and FacetValueTypeAdapter for exactly
 * PayloadEntry, and returns null for any other type.
 */
package com.flipkart.rome.datatypes.response.sherlock.search;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.model.payload.Payload;
import app.model.payload.PayloadEntry;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

    // Returns null for types this factory does not handle.
    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // FacetTypeAdapter asks Gson for a PayloadEntry adapter while it is being constructed, so
        // with this factory registered that request can be answered here.
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (TypeAdapter<T>) (type.getRawType() == Payload.class
                ? new FacetTypeAdapter(context) :
                type.getRawType() == PayloadEntry.class
                        ? new FacetValueTypeAdapter(context) : null);
        return adapter;
    }

}
