package com.flipkart.mapi.model.urlencoder;

import json.GsonContext;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import app.notification.NotificationAction;

/**
 * Supplies UrlEncodedNotificationAdapter only for exactly NotificationAction; any other type,
 * subclasses included, gets null.
 */
public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(GsonContext gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        if (rawType == NotificationAction.class) {
            return (TypeAdapter<T>) new UrlEncodedNotificationAdapter(gson);
        }
        return null;
    }
}
