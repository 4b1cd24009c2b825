/*
 * Converts NotificationType enum constants to and from JSON strings using two lookup tables filled
 * once when the class loads. typeByName maps each JSON name to a constant for read, and nameByType
 * maps each constant back to its name for write. Both tables hold the same nine pairs, and each
 * name is spelled exactly like its constant, so a listed constant writes and reads back unchanged.
 */
package com.flipkart.mapi.model.notification.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class NotificationTypeEnumAdapter extends TypeAdapter<NotificationType> {
    private static final HashMap<String, NotificationType> typeByName;
    private static final HashMap<NotificationType, String> nameByType;

    static {
        TypeToken.get(NotificationType.class);
        // An initial capacity of 9 rounds up to a 16-slot table with a resize threshold of 12, so
        // the nine entries fit without rehashing.
        typeByName = new HashMap<>(9);
        NotificationType inAppBlip = NotificationType.IN_APP_BLIP;
        typeByName.put("IN_APP_BLIP", inAppBlip);
        NotificationType inappNotificationCount = NotificationType.INAPP_NOTIFICATION_COUNT;
        typeByName.put("INAPP_NOTIFICATION_COUNT", inappNotificationCount);
        NotificationType inAppPopup = NotificationType.IN_APP_POPUP;
        typeByName.put("IN_APP_POPUP", inAppPopup);
        NotificationType silentPn = NotificationType.SILENT_PN;
        typeByName.put("SILENT_PN", silentPn);
        NotificationType rateNReviewPn = NotificationType.RATE_N_REVIEW_PN;
        typeByName.put("RATE_N_REVIEW_PN", rateNReviewPn);
        NotificationType appAction = NotificationType.APP_ACTION;
        typeByName.put("APP_ACTION", appAction);
        NotificationType none = NotificationType.NONE;
        typeByName.put("NONE", none);
        NotificationType pullTask = NotificationType.PULL_TASK;
        typeByName.put("PULL_TASK", pullTask);
        NotificationType pulldownNotification = NotificationType.PULLDOWN_NOTIFICATION;
        typeByName.put("PULLDOWN_NOTIFICATION", pulldownNotification);
        nameByType = new HashMap<>(9);
        nameByType.put(inappNotificationCount, "INAPP_NOTIFICATION_COUNT");
        nameByType.put(pulldownNotification, "PULLDOWN_NOTIFICATION");
        nameByType.put(inAppBlip, "IN_APP_BLIP");
        nameByType.put(none, "NONE");
        nameByType.put(appAction, "APP_ACTION");
        nameByType.put(pullTask, "PULL_TASK");
        nameByType.put(inAppPopup, "IN_APP_POPUP");
        nameByType.put(silentPn, "SILENT_PN");
        nameByType.put(rateNReviewPn, "RATE_N_REVIEW_PN");
    }

    public NotificationTypeEnumAdapter(Gson gson) {
    }

    @Override
    public NotificationType read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // nextString also accepts a number token and returns its text, while an object, array or
        // boolean makes it throw. A string missing from the table, such as lowercase "none",
        // returns null rather than raising an error.
        String key = jsonReader.nextString();
        return typeByName.get(key);
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationType value) throws IOException {
        // A null constant writes a JSON null. Each of the nine listed constants writes its name,
        // and a constant absent from nameByType also yields null from get, which is written as
        // JSON null.
        jsonWriter.value(value == null ? null : nameByType.get(value));
    }
}
