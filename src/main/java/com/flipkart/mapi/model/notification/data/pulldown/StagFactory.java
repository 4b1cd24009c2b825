/*
 * Supplies Gson with this package's hand-written adapters, picking one by the exact raw class of
 * the requested type. For all other types it returns null, so Gson falls back to its other
 * factories.
 */
package com.flipkart.mapi.model.notification.data.pulldown;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import pulldown.Actions;
import pulldown.Carousel;
import pulldown.CtaAction;
import pulldown.Link;
import pulldown.Price;
import pulldown.SlotItem;

public final class StagFactory implements TypeAdapterFactory {
    public StagFactory() {
    }

    // Returns null for types this factory does not handle.
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The comparison is by identity, so a subclass of Carousel or of any other listed class
        // gets null here, not the adapter.
        Class<? super T> rawType = type.getRawType();
        // Each match builds a fresh adapter, and the unchecked cast agrees with T because the raw
        // class matched exactly.
        if (rawType == Carousel.class)
            return (TypeAdapter<T>) new CarouselTypeAdapter(gson);
        if (rawType == SlotItem.class)
            return (TypeAdapter<T>) new SlotItemTypeAdapter(gson);
        if (rawType == CtaAction.class)
            return (TypeAdapter<T>) new CtaTypeAdapter(gson);
        if (rawType == Link.class)
            return (TypeAdapter<T>) new LinkTypeAdapter(gson);
        if (rawType == Actions.class)
            return (TypeAdapter<T>) new ActionsTypeAdapter(gson);
        if (rawType == Price.class)
            return (TypeAdapter<T>) new PriceTypeAdapter(gson);
        // These two checks read the raw type again instead of using rawType, with the same
        // exact-class effect.
        if (app.cta.CtaButton.class == type.getRawType()) {
            return (TypeAdapter<T>) new PulldownActionTypeAdapter(gson);
        }
        if (app.cta.CtaActionList.class == type.getRawType()) {
            return (TypeAdapter<T>) new PulldownActionListTypeAdapter(gson);
        }
        return null;
    }
}
