/*
 * Converts SyncPage to and from a JSON object in which "pushNotifications" holds the items list
 * and "syncKey" holds cursor. Each list element goes through the PushNotification adapter taken
 * from the Gson instance, wrapped in a list adapter at construction. read accepts members in any
 * order, skips unknown ones and leaves absent fields unset. write emits pushNotifications then
 * syncKey, with a JSON null for a null field. JSON null reads as null, and any other non-object
 * value is skipped and reads as null.
 */
package com.flipkart.mapi.model.notification;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import com.flipkart.mapi.model.notification.data.PushNotificationTypeAdapter;

import notificationdata.PushNotification;

import sync.model.SyncPage;

import java.io.IOException;
import java.util.List;

public final class SyncResponseAdapter extends TypeAdapter<SyncPage> {

    private static final TypeToken<SyncPage> typeToken = TypeToken.get(SyncPage.class);

    private final TypeAdapter<PushNotification> pushNotificationAdapter;

    private final TypeAdapter<List<PushNotification>> pushNotificationsAdapter;

    public SyncResponseAdapter(Gson context) {
        // This must be resolved before the list adapter on the next line, which wraps it.
        // PushNotificationTypeAdapter.typeToken names the type, and the Gson instance chooses the
        // adapter for it.
        this.pushNotificationAdapter = context.getAdapter(PushNotificationTypeAdapter.typeToken);
        this.pushNotificationsAdapter = new CommonAdapters.ListAdapter<>(this.pushNotificationAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public SyncPage read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SyncPage result = new SyncPage();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "pushNotifications": {
                    // The wire name pushNotifications fills items, and the list itself is built by
                    // the ArrayListFactory given to the list adapter.
                    result.items = pushNotificationsAdapter.read(reader);
                    break;
                }
                case "syncKey": {
                    result.cursor = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, SyncPage model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("pushNotifications");
        List<PushNotification> pushNotificationsProp;
        if (model.items != null) {
            pushNotificationsProp = model.items;
        } else {
            writer.nullValue();
            pushNotificationsProp = null;
        }
        if (null != pushNotificationsProp) {
            pushNotificationsAdapter.write(writer, pushNotificationsProp);
        }
        // cursor goes out under the same "syncKey" name that read maps back into cursor, so a
        // written page reads back with the same key.
        writer.name("syncKey");
        String syncKeyProp;
        if (model.cursor != null) {
            syncKeyProp = model.cursor;
        } else {
            writer.nullValue();
            syncKeyProp = null;
        }
        if (null != syncKeyProp) {
            TypeAdapters.STRING.write(writer, syncKeyProp);
        }
        writer.endObject();
    }
}
