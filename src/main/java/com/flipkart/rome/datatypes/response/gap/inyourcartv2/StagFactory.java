/*
 * Gson factory that supplies this package's four cart adapters, chosen by exact raw class:
 * SectionWidgetData, PairWidgetData, WidgetStateData and ImageWidgetData. For any other type it
 * returns null, letting Gson try its other factories.
 */
package com.flipkart.rome.datatypes.response.gap.inyourcartv2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.widget.model.ImageWidgetData;
import app.widget.model.PairWidgetData;
import app.widget.model.SectionWidgetData;
import app.widget.model.WidgetStateData;

import com.google.gson.reflect.TypeToken;

public final class StagFactory
        implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // The comparison is by identity on the raw class, so subclasses are not matched and a
        // generic type matches only by its raw class. Each call builds a new adapter and passes it
        // the Gson instance it needs for its own delegate lookups.
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == SectionWidgetData.class)
            //noinspection unchecked
            return (TypeAdapter<T>) new CartSummaryAdapter(gson);
        if (rawType == PairWidgetData.class)
            //noinspection unchecked
            return (TypeAdapter<T>) new CartBottomBarAdapter(gson);
        if (rawType == WidgetStateData.class)
            //noinspection unchecked
            return (TypeAdapter<T>) new CartButtonAdapter(gson);
        if (rawType == ImageWidgetData.class)
            //noinspection unchecked
            return (TypeAdapter<T>) new CartEntityCardAdapter(gson);
        // Null tells Gson this factory does not handle the type, so lookup continues with the
        // remaining factories.
        return null;
    }
}
