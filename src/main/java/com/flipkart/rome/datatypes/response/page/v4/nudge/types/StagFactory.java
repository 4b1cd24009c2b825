/*
 * Supplies Gson with the adapter for PositionedNudge, TooltipNudge or CtaNudge, matched by exact
 * raw class, and returns null for every other type so Gson falls back to its other factories. Each
 * call builds a new adapter, whose constructor resolves its nested adapters from the same Gson.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import nudges.CtaNudge;
import nudges.PositionedNudge;
import nudges.TooltipNudge;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == PositionedNudge.class) {
            return (TypeAdapter<T>) new PositionedNudgeAdapter(gson);
        }
        if (rawType == TooltipNudge.class) {
            return (TypeAdapter<T>) new TooltipNudgeAdapter(gson);
        }
        if (rawType == CtaNudge.class) {
            return (TypeAdapter<T>) new CtaNudgeAdapter(gson);
        }
        return null;
    }
}
