/*
 * Picks a hand-written Gson adapter according to the raw class of the requested type, so
 * registering this factory routes NotificationChannel2, NotificationType, PushNotification and
 * NotificationChannelGroup2 to the adapters above. Classes are compared by identity, so a subclass
 * of one of these types does not match.
 */
package com.flipkart.mapi.model.notification.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import notificationdata.NotificationChannel2;
import notificationdata.NotificationChannelGroup2;
import notificationdata.PushNotification;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == NotificationChannel2.class) {
            // The unchecked cast holds because this branch runs only when the raw class of T is
            // NotificationChannel2, and the same reasoning applies to each branch below.
            return (TypeAdapter<T>) new ChannelTypeAdapter(gson);
        }
        if (rawType == NotificationType.class) {
            return (TypeAdapter<T>) new NotificationTypeEnumAdapter(gson);
        }
        if (rawType == PushNotification.class) {
            return (TypeAdapter<T>) new NotificationTypeAdapter(gson);
        }
        if (rawType == NotificationChannelGroup2.class) {
            return (TypeAdapter<T>) new ChannelGroupTypeAdapter(gson);
        }
        if (notificationdata.PushNotification.class == typeToken.getRawType()) {
            return (TypeAdapter<T>) new PushNotificationTypeAdapter(gson);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to the
        // next registered factory.
        return null;
    }
}
