/*
 * Gson adapter factory that supplies UrlEncodedNotificationAdapter for NotificationAction and
 * returns null for every other type, which tells Gson to keep looking in its other factories.
 */
package com.flipkart.mapi.model.urlencoder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import app.notification.NotificationAction;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        if (rawType == NotificationAction.class) {
            return (TypeAdapter<T>) new UrlEncodedNotificationAdapter(gson);
        }
        return null;
    }
}
