package com.flipkart.mapi.model.notification.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import notificationdata.PushNotification;

/**
 * Reads and writes PushNotification as a flat object in which every known key maps to a String
 * field. The key spellings mix camelCase, snake_case and other forms, and read and write must keep
 * each one identical.
 */
public final class NotificationTypeAdapter extends TypeAdapter<PushNotification> {
    public static final TypeToken<PushNotification> TYPE_TOKEN = TypeToken.get(PushNotification.class);

    public NotificationTypeAdapter(Gson gson) {
    }

    @Override
    public PushNotification read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            PushNotification res = new PushNotification();
            // Keys may appear in any order. When a key repeats, the last value wins, and keys not
            // listed below are skipped together with any nested content.
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "subtype":
                        // TypeAdapters.STRING reads JSON null as null, a boolean as "true" or
                        // "false", and a number as its text, so {"unreadCount": 3} yields "3".
                        // Unlike an unknown key, an object or array under any listed key throws
                        // instead of being skipped.
                        res.subtype = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The key is "LEDColor" for the field ledColor.
                    case "LEDColor":
                        res.ledColor = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // darkTheme and lightTheme are kept as opaque strings, and this adapter does
                    // not inspect their contents.
                    case "darkTheme":
                        res.darkTheme = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "summary":
                        res.summary = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "inAppTimestamp":
                        res.inAppTimestamp = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "inlineImage":
                        res.inlineImage = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "bucketId":
                        res.bucketId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The snake_case key maps to notificationType and is written back under the
                    // same spelling.
                    case "notification_type":
                        res.notificationType = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "alertTime":
                        res.alertTime = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // Flags such as enableSound, isScheduledPN, doDismissOnExpire, timerRequired
                    // and stickyNotification stay as text. This adapter does not convert them to
                    // booleans.
                    case "enableSound":
                        res.enableSound = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "messageId":
                        res.messageId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "action":
                        res.action = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // expiry, alertTime, inAppTimestamp and timeToshowPN are also kept as raw
                    // text, with no time parsing or range check here.
                    case "expiry":
                        res.expiry = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "isScheduledPN":
                        res.isScheduledPN = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "priority":
                        res.priority = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "unreadCount":
                        res.unreadCount = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // payload is read as a string, so a payload sent as a nested JSON object
                    // throws. It has to arrive as an encoded string.
                    case "payload":
                        res.payload = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The key has a lowercase "s" ("timeToshowPN") while the field is
                    // timeToShowPN. Matching is case-sensitive, so "timeToShowPN" in the input is
                    // skipped as unknown.
                    case "timeToshowPN":
                        res.timeToShowPN = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "contextId":
                        res.contextId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "doDismissOnExpire":
                        res.doDismissOnExpire = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "subBucketId":
                        res.subBucketId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "lightTheme":
                        res.lightTheme = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "timerRequired":
                        res.timerRequired = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "icon_image":
                        res.icon_image = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "dynamicIconImage":
                        res.dynamicIconImage = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "id":
                        res.id = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "type":
                        res.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "title":
                        res.title = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "message_extras":
                        res.messageExtras = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "message":
                        res.message = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // geofences is a single string too, so a JSON array under this key throws
                    // rather than being read as a list.
                    case "geofences":
                        res.geofences = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "doDismissOnClick":
                        res.doDismissOnClick = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The snake_case key "relative_to" maps to relativeTo.
                    case "relative_to":
                        res.relativeTo = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "big_image":
                        res.big_image = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "omniture":
                        res.omniture = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "channelId":
                        res.channelId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "stickyNotification":
                        res.stickyNotification = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The key "AB-IDS" has a hyphen and uppercase letters, and it maps to abIds.
                    case "AB-IDS":
                        res.abIds = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes a whole nested object or array, so unknown keys never
                        // throw the reader out of step.
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return res;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, PushNotification pushNotification) throws IOException {
        if (pushNotification == null) {
            jsonWriter.nullValue();
            return;
        }
        // Write order differs from read order, and the read method here does not depend on order.
        jsonWriter.beginObject();
        jsonWriter.name("id");
        String value1 = pushNotification.id;
        if (value1 != null) {
            TypeAdapters.STRING.write(jsonWriter, value1);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("messageId");
        String value2 = pushNotification.messageId;
        if (value2 != null) {
            TypeAdapters.STRING.write(jsonWriter, value2);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("contextId");
        String value3 = pushNotification.contextId;
        if (value3 != null) {
            TypeAdapters.STRING.write(jsonWriter, value3);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("isScheduledPN");
        String value4 = pushNotification.isScheduledPN;
        if (value4 != null) {
            TypeAdapters.STRING.write(jsonWriter, value4);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("expiry");
        String value5 = pushNotification.expiry;
        if (value5 != null) {
            TypeAdapters.STRING.write(jsonWriter, value5);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("relative_to");
        String value6 = pushNotification.relativeTo;
        if (value6 != null) {
            TypeAdapters.STRING.write(jsonWriter, value6);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("type");
        String value7 = pushNotification.type;
        if (value7 != null) {
            TypeAdapters.STRING.write(jsonWriter, value7);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("doDismissOnExpire");
        String value8 = pushNotification.doDismissOnExpire;
        if (value8 != null) {
            TypeAdapters.STRING.write(jsonWriter, value8);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("doDismissOnClick");
        String value9 = pushNotification.doDismissOnClick;
        if (value9 != null) {
            TypeAdapters.STRING.write(jsonWriter, value9);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("enableSound");
        String value10 = pushNotification.enableSound;
        if (value10 != null) {
            TypeAdapters.STRING.write(jsonWriter, value10);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("payload");
        String value11 = pushNotification.payload;
        if (value11 != null) {
            TypeAdapters.STRING.write(jsonWriter, value11);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("title");
        String value12 = pushNotification.title;
        if (value12 != null) {
            TypeAdapters.STRING.write(jsonWriter, value12);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("message");
        String value13 = pushNotification.message;
        if (value13 != null) {
            TypeAdapters.STRING.write(jsonWriter, value13);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("message_extras");
        String value14 = pushNotification.messageExtras;
        if (value14 != null) {
            TypeAdapters.STRING.write(jsonWriter, value14);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("icon_image");
        String value15 = pushNotification.icon_image;
        if (value15 != null) {
            TypeAdapters.STRING.write(jsonWriter, value15);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("dynamicIconImage");
        String value16 = pushNotification.dynamicIconImage;
        if (value16 != null) {
            TypeAdapters.STRING.write(jsonWriter, value16);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("action");
        String value17 = pushNotification.action;
        if (value17 != null) {
            TypeAdapters.STRING.write(jsonWriter, value17);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("omniture");
        String value18 = pushNotification.omniture;
        if (value18 != null) {
            TypeAdapters.STRING.write(jsonWriter, value18);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("big_image");
        String value19 = pushNotification.big_image;
        if (value19 != null) {
            TypeAdapters.STRING.write(jsonWriter, value19);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("summary");
        String value20 = pushNotification.summary;
        if (value20 != null) {
            TypeAdapters.STRING.write(jsonWriter, value20);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("unreadCount");
        String value21 = pushNotification.unreadCount;
        if (value21 != null) {
            TypeAdapters.STRING.write(jsonWriter, value21);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("inAppTimestamp");
        String value22 = pushNotification.inAppTimestamp;
        if (value22 != null) {
            TypeAdapters.STRING.write(jsonWriter, value22);
        } else {
            jsonWriter.nullValue();
        }
        // This must stay "notification_type" to match the read side. Writing the field name
        // instead would make it unreadable here.
        jsonWriter.name("notification_type");
        String value23 = pushNotification.notificationType;
        if (value23 != null) {
            TypeAdapters.STRING.write(jsonWriter, value23);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("priority");
        String value24 = pushNotification.priority;
        if (value24 != null) {
            TypeAdapters.STRING.write(jsonWriter, value24);
        } else {
            jsonWriter.nullValue();
        }
        // This keeps the lowercase "s" spelling used by read, so a written notification reads back
        // with timeToShowPN intact.
        jsonWriter.name("timeToshowPN");
        String value25 = pushNotification.timeToShowPN;
        if (value25 != null) {
            TypeAdapters.STRING.write(jsonWriter, value25);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("LEDColor");
        String value26 = pushNotification.ledColor;
        if (value26 != null) {
            TypeAdapters.STRING.write(jsonWriter, value26);
        } else {
            jsonWriter.nullValue();
        }
        // This uses the same literal "AB-IDS" as read.
        jsonWriter.name("AB-IDS");
        String value27 = pushNotification.abIds;
        if (value27 != null) {
            TypeAdapters.STRING.write(jsonWriter, value27);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("channelId");
        String value28 = pushNotification.channelId;
        if (value28 != null) {
            TypeAdapters.STRING.write(jsonWriter, value28);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("bucketId");
        String value29 = pushNotification.bucketId;
        if (value29 != null) {
            TypeAdapters.STRING.write(jsonWriter, value29);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subBucketId");
        String value30 = pushNotification.subBucketId;
        if (value30 != null) {
            TypeAdapters.STRING.write(jsonWriter, value30);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subtype");
        String value31 = pushNotification.subtype;
        if (value31 != null) {
            TypeAdapters.STRING.write(jsonWriter, value31);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("geofences");
        String value32 = pushNotification.geofences;
        if (value32 != null) {
            TypeAdapters.STRING.write(jsonWriter, value32);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("darkTheme");
        String value33 = pushNotification.darkTheme;
        if (value33 != null) {
            TypeAdapters.STRING.write(jsonWriter, value33);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("lightTheme");
        String value34 = pushNotification.lightTheme;
        if (value34 != null) {
            TypeAdapters.STRING.write(jsonWriter, value34);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("inlineImage");
        String value35 = pushNotification.inlineImage;
        if (value35 != null) {
            TypeAdapters.STRING.write(jsonWriter, value35);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("alertTime");
        String value36 = pushNotification.alertTime;
        if (value36 != null) {
            TypeAdapters.STRING.write(jsonWriter, value36);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("stickyNotification");
        String value37 = pushNotification.stickyNotification;
        if (value37 != null) {
            TypeAdapters.STRING.write(jsonWriter, value37);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("timerRequired");
        String value38 = pushNotification.timerRequired;
        if (value38 != null) {
            TypeAdapters.STRING.write(jsonWriter, value38);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
