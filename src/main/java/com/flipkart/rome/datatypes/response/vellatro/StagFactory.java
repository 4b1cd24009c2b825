/*
 * Gson factory that supplies adapters by raw type. It returns SlotsContextTypeAdapter for Section,
 * SlotContainerAdapter for model.checkout.CheckoutInfo, and null for any other type so that Gson
 * consults its other factories.
 */
package com.flipkart.rome.datatypes.response.vellatro;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import app.model2.Section;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.getRawType() == Section.class) {
            // The unchecked cast holds because the raw type matched Section. A new adapter is
            // built on every create call.
            return (TypeAdapter<T>) new SlotsContextTypeAdapter(gson);
        }
        if (model.checkout.CheckoutInfo.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new SlotContainerAdapter(gson);
        }
        return null;
    }
}
