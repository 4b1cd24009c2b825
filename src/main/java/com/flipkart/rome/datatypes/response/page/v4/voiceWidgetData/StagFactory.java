/*
 * Routes Gson lookups for three layout classes to hand-written adapters, passing on the Gson
 * instance they use to resolve their nested adapters: ReviewSectionData goes to
 * VellatroImageTypeAdapter, PriceSectionData to VellatroValueTypeAdapter and ProductLayoutData to
 * VoiceInputTypeAdapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.voiceWidgetData;

import app.widget.layout.PriceSectionData;
import app.widget.layout.ProductLayoutData;
import app.widget.layout.ReviewSectionData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> cls = type.getRawType();
        // The match compares the raw type by exact class identity, so a subclass of any of these
        // three classes gets no adapter here.
        if (cls == ReviewSectionData.class) {
            return (TypeAdapter<T>) new VellatroImageTypeAdapter(gson);
        }

        if (cls == PriceSectionData.class) {
            return (TypeAdapter<T>) new VellatroValueTypeAdapter(gson);
        }

        if (cls == ProductLayoutData.class) {
            return (TypeAdapter<T>) new VoiceInputTypeAdapter(gson);
        }

        // Returning null tells Gson this factory does not handle the type, so Gson goes on to its
        // other factories.
        return null;
    }
}
