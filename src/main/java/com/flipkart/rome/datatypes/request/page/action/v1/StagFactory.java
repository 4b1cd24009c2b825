/*
 * Tells Gson which adapter to use for five types by comparing the requested raw type by class
 * identity. Each match builds a new adapter, and any other type gets null so Gson moves on to
 * other factories.
 */
package com.flipkart.rome.datatypes.request.page.action.v1;

import model.serial.SerialItem;
import model.serial.SerialMarker;
import model.serial.SerialPayload;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> $type = type.getRawType();
        // SerialItem, SerialPayload and SerialMarker go to the three adapters in this package that
        // are built for those types.
        if ($type == SerialItem.class) return (TypeAdapter<T>) new ActionRequestContextAdapter(gson);
        if ($type == SerialPayload.class) return (TypeAdapter<T>) new ActionRequestAdapter(gson);
        if ($type == SerialMarker.class) return (TypeAdapter<T>) new EmptyActionContextAdapter(gson);
        // PlaceholderData is mapped to EmptyActionAdapter and ValueHolder to ActionTypeAdapter.
        // Each check is an exact class match, so subclasses of these types are not matched.
        if (app.dto.PlaceholderData.class == type.getRawType()) {
            return (TypeAdapter<T>) new EmptyActionAdapter(gson);
        }
        if (app.dto.ValueHolder.class == type.getRawType()) {
            return (TypeAdapter<T>) new ActionTypeAdapter(gson);
        }
        return null;
    }
}
