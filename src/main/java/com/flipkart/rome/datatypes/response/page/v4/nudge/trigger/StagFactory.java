/*
 * Supplies Gson with an adapter for each trigger and action type this package handles, choosing by
 * exact raw class. Gson calls create once per requested type. A match builds a new adapter from
 * the same Gson instance; any other type gets null, which tells Gson to move on to its other
 * factories.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.trigger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import triggers.ActionTypeOnly;
import triggers.DirectionalAction;
import triggers.EmptyAction;
import triggers.TimedAction;
import triggers.TriggerAction;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching is by identity of the raw class, so a subclass of a listed type does not match
        // and ends up with null.
        Class<? super T> rawType = type.getRawType();
        if (rawType == TriggerAction.class) {
            // The unchecked cast holds because rawType was just matched to the exact type this
            // adapter handles; the same applies to every branch below.
            return (TypeAdapter<T>) new SimpleActionAdapter(gson);
        }
        if (rawType == EmptyAction.class) {
            return (TypeAdapter<T>) new EmptyActionAdapter(gson);
        }
        if (rawType == ActionTypeOnly.class) {
            return (TypeAdapter<T>) new ActionTypeOnlyAdapter(gson);
        }
        if (rawType == TimedAction.class) {
            return (TypeAdapter<T>) new TimedActionAdapter(gson);
        }
        if (rawType == DirectionalAction.class) {
            return (TypeAdapter<T>) new DirectionalActionAdapter(gson);
        }
        if (triggers.ActionTrigger.class == type.getRawType()) {
            return (TypeAdapter<T>) new ActionTypeAdapter(gson);
        }
        if (triggers.ActionOnlyTrigger.class == type.getRawType()) {
            return (TypeAdapter<T>) new ActionOnlyAdapter(gson);
        }
        if (triggers.EmptyTrigger.class == type.getRawType()) {
            return (TypeAdapter<T>) new EmptyTriggerAdapter(gson);
        }
        return null;
    }
}
