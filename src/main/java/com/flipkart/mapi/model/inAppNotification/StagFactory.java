/*
 * Gson factory that hands out InAppNotificationTypeAdapter for Notification2 and
 * InAppNotificationListTypeAdapter for NotificationResponse, so registering it covers both the
 * notification list and its elements.
 */
package com.flipkart.mapi.model.inAppNotification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import notification.model.Notification2;
import notification.model.NotificationResponse;

public final class StagFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // The raw type is compared by identity, so only those two exact classes match. For any
        // other type null is returned, and Gson tries its other factories.
        TypeAdapter typeAdapter = null;
        if (rawType == Notification2.class) {
            typeAdapter = new InAppNotificationTypeAdapter(context);
        } else if (rawType == NotificationResponse.class) {
            typeAdapter = new InAppNotificationListTypeAdapter(context);
        }
        return typeAdapter;
    }

}
