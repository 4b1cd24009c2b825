/*
 * Gson factory mapping five exact raw classes to their adapters: GamificationProgress plus the
 * event, response, event-list and whitelist models. Each match builds a new adapter around the
 * calling Gson instance, and the first equal class returns at once.
 */
package com.flipkart.rome.datatypes.response.gap.gamification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Identity comparison, so a subclass of GamificationProgress gets no adapter here.
        if (rawType == GamificationProgress.class) {
            return (TypeAdapter<T>) new GamificationProgressTypeAdapter(gson);
        }
        if (gamificationmodel.GamificationEvent.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new EventTypeAdapter(gson);
        }
        if (gamificationmodel.GamificationResponse.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new GamificationResponseTypeAdapter(gson);
        }
        if (gamificationmodel.GamificationEventList.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new EventListTypeAdapter(gson);
        }
        if (gamificationmodel.GamificationWhitelist.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new WhitelistTypeAdapter(gson);
        }
        // Any other type yields null and Gson moves on.
        return null;
    }
}
