package com.flipkart.mapi.model.checkoutresponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.widget6.StringPayload;
import app.widget6.WidgetPage;

import com.google.gson.reflect.TypeToken;

/**
 * Factory class that handles TypeAdapter creation based on what type is being asked about through Gson.
 */
public final class StagFactory implements TypeAdapterFactory {
    /**
     * Only the exact raw types match, so subclasses get nothing here; a null return means this
     * factory does not handle the type.
     */
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class c = type.getRawType();
        if (c == StringPayload.class) {
            return (TypeAdapter<T>) new ListingIdsTypeAdapter(gson);
        } else if (c == WidgetPage.class) {
            return (TypeAdapter<T>) new CheckoutResponseTypeAdapter(gson);
        }
        return null;
    }
}
