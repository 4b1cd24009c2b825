/*
 * Reads and writes NotificationResponse objects, which carry unread and total counts plus a list
 * of notifications. The constructor gets the Notification2 adapter from the Gson context through
 * InAppNotificationTypeAdapter's public token and wraps it in a CommonAdapters.ListAdapter. That
 * adapter converts each list element. read fills fields in whatever key order arrives and skips
 * unknown keys. write emits all three keys in a fixed order.
 */
package com.flipkart.mapi.model.inAppNotification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import notification.model.Notification2;
import notification.model.NotificationResponse;

public final class InAppNotificationListTypeAdapter extends TypeAdapter<NotificationResponse> {
    static {
        TypeToken.get(NotificationResponse.class);
    }

    private final TypeAdapter<Notification2> notificationAdapter;
    private final TypeAdapter<ArrayList<Notification2>> notificationListAdapter;

    public InAppNotificationListTypeAdapter(final Gson ctx) {
        super();
        this.notificationAdapter = ctx.getAdapter(InAppNotificationTypeAdapter.typeToken);
        // notificationAdapter is assigned first because the list adapter is built around it.
        this.notificationListAdapter = new CommonAdapters.ListAdapter<>(this.notificationAdapter, new CommonAdapters.Consumer<Notification2>());
    }

    @Override
    public NotificationResponse read(final JsonReader reader) throws IOException {
        NotificationResponse model = null;
        // A JSON null is consumed and returns null. A non-object token is skipped and also returns
        // null.
        if(JsonToken.NULL == reader.peek()) {
            reader.nextNull();
        } else if(JsonToken.BEGIN_OBJECT == reader.peek()) {
            reader.beginObject();
            model = new NotificationResponse();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "unreadCount":
                        // Here, as with total below, the field's current value is passed to
                        // NumberAdapter2 along with the reader, and the returned number replaces
                        // it.
                        model.unreadCount = CommonAdapters.NumberAdapter2.read(reader, model.unreadCount);
                        break;
                    case "total":
                        model.total = CommonAdapters.NumberAdapter2.read(reader, model.total);
                        break;
                    case "notifications":
                        model.notifications = this.notificationListAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            reader.skipValue();
        }
        return model;
    }

    @Override
    public void write(final JsonWriter writer, final NotificationResponse model) throws IOException {
        if (null == model) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("unreadCount");
        // The counts are written directly with no null check. Only notifications falls back to an
        // explicit JSON null.
        writer.value(model.unreadCount);
        writer.name("total");
        writer.value(model.total);
        writer.name("notifications");
        if(null != model.notifications) {
            this.notificationListAdapter.write(writer, model.notifications);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
