/*
 * Converts PushNotification objects to and from flat JSON objects on a Gson stream, handling 38
 * keys that each map to a string field. read walks the keys in whatever order they arrive, stores
 * the recognised ones and skips everything else. write emits the same 38 keys in one fixed order,
 * starting with id and ending with timerRequired. Both directions use identical key spellings, so
 * a non-null string written here reads back unchanged. Several JSON names differ from their field
 * names, such as notification_type, relative_to, message_extras, AB-IDS and timeToshowPN.
 */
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

public final class NotificationTypeAdapter extends TypeAdapter<PushNotification> {
    /**
     * Gson type token for PushNotification, created once when the class is loaded and shared
     * through this public constant.
     */
    public static final TypeToken<PushNotification> TYPE_TOKEN = TypeToken.get(PushNotification.class);

    public NotificationTypeAdapter(Gson gson) {
    }

    @Override
    public PushNotification read(JsonReader jsonReader) throws IOException {
        // Peeking decides the case without consuming a token. A JSON null gives null. Any value
        // that is not an object, such as a string or an array, is skipped in full and also gives
        // null, which lets an enclosing reader carry on with its next token.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // res starts from the no-argument constructor, so every key missing from the input
            // leaves its field as that constructor or the field's initializer set it.
            PushNotification res = new PushNotification();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Names are matched exactly and case-sensitively. If a key appears twice, the
                // later value wins, because each case simply overwrites its field.
                switch (nextName) {
                    // Every recognised key is read with Gson's STRING adapter, which takes more
                    // than JSON strings. A null becomes a null field, a number keeps its literal
                    // text and a boolean becomes its text, so {"unreadCount": 3} stores "3" and
                    // {"isScheduledPN": true} stores "true". An object or array under a recognised
                    // key makes nextString throw, which ends the whole read.
                    case "subtype":
                        res.subtype = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The capitalised JSON name LEDColor fills the field ledColor. An input key
                    // spelled ledColor does not match and is skipped.
                    case "LEDColor":
                        res.ledColor = TypeAdapters.STRING.read(jsonReader);
                        break;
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
                    // The snake-case key notification_type fills notificationType as raw text. It
                    // is not passed through NotificationTypeEnumAdapter, so an unknown value such
                    // as "FOO" is kept as "FOO" rather than becoming null.
                    case "notification_type":
                        res.notificationType = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "alertTime":
                        res.alertTime = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "enableSound":
                        res.enableSound = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "messageId":
                        res.messageId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "action":
                        res.action = TypeAdapters.STRING.read(jsonReader);
                        break;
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
                    case "payload":
                        res.payload = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The key is timeToshowPN with a lowercase s, unlike the field timeToShowPN.
                    // An input key spelled timeToShowPN falls to the default branch and is lost.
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
                    // Here the field keeps the underscore of its JSON key, as big_image does
                    // below, unlike message_extras and relative_to, whose fields are camel-cased.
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
                    // message_extras fills messageExtras, and payload, geofences and omniture are
                    // handled the same way. Each holds only the text of a scalar value, so nested
                    // JSON has to arrive already encoded as a string.
                    case "message_extras":
                        res.messageExtras = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "message":
                        res.message = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "geofences":
                        res.geofences = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "doDismissOnClick":
                        res.doDismissOnClick = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // The JSON key relative_to fills the camel-cased field relativeTo.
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
                    // The hyphenated key AB-IDS fills abIds, and it must match exactly, including
                    // capitals and hyphen.
                    case "AB-IDS":
                        res.abIds = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        // skipValue consumes the whole value, including any nested object or
                        // array, so the loop stays aligned on the next name.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace before returning. Without it, the caller's reader would
            // still be inside this object and its next read would be misaligned.
            jsonReader.endObject();
            return res;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, PushNotification pushNotification) throws IOException {
        // A null notification is written as a bare JSON null, not as an object.
        if (pushNotification == null) {
            jsonWriter.nullValue();
            return;
        }
        // Keys are emitted in this fixed sequence regardless of the order in which they were read,
        // so two objects with equal fields always serialise to the same text.
        jsonWriter.beginObject();
        jsonWriter.name("id");
        String id = pushNotification.id;
        // Every field follows this pattern. A non-null value is written as a JSON string, and a
        // null goes to nullValue, so whether the key appears with null or is dropped depends on
        // the writer's serializeNulls setting.
        if (id != null) {
            TypeAdapters.STRING.write(jsonWriter, id);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("messageId");
        String messageId = pushNotification.messageId;
        if (messageId != null) {
            TypeAdapters.STRING.write(jsonWriter, messageId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("contextId");
        String contextId = pushNotification.contextId;
        if (contextId != null) {
            TypeAdapters.STRING.write(jsonWriter, contextId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("isScheduledPN");
        String isScheduledPN = pushNotification.isScheduledPN;
        if (isScheduledPN != null) {
            TypeAdapters.STRING.write(jsonWriter, isScheduledPN);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("expiry");
        String expiry = pushNotification.expiry;
        if (expiry != null) {
            TypeAdapters.STRING.write(jsonWriter, expiry);
        } else {
            jsonWriter.nullValue();
        }
        // Written as relative_to, the same snake-case name the read switch expects.
        jsonWriter.name("relative_to");
        String relativeTo = pushNotification.relativeTo;
        if (relativeTo != null) {
            TypeAdapters.STRING.write(jsonWriter, relativeTo);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("type");
        String type = pushNotification.type;
        if (type != null) {
            TypeAdapters.STRING.write(jsonWriter, type);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("doDismissOnExpire");
        String doDismissOnExpire = pushNotification.doDismissOnExpire;
        if (doDismissOnExpire != null) {
            TypeAdapters.STRING.write(jsonWriter, doDismissOnExpire);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("doDismissOnClick");
        String doDismissOnClick = pushNotification.doDismissOnClick;
        if (doDismissOnClick != null) {
            TypeAdapters.STRING.write(jsonWriter, doDismissOnClick);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("enableSound");
        String enableSound = pushNotification.enableSound;
        if (enableSound != null) {
            TypeAdapters.STRING.write(jsonWriter, enableSound);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("payload");
        String payload = pushNotification.payload;
        if (payload != null) {
            TypeAdapters.STRING.write(jsonWriter, payload);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("title");
        String title = pushNotification.title;
        if (title != null) {
            TypeAdapters.STRING.write(jsonWriter, title);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("message");
        String message = pushNotification.message;
        if (message != null) {
            TypeAdapters.STRING.write(jsonWriter, message);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("message_extras");
        String messageExtras = pushNotification.messageExtras;
        if (messageExtras != null) {
            TypeAdapters.STRING.write(jsonWriter, messageExtras);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("icon_image");
        String iconImage = pushNotification.icon_image;
        if (iconImage != null) {
            TypeAdapters.STRING.write(jsonWriter, iconImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("dynamicIconImage");
        String dynamicIconImage = pushNotification.dynamicIconImage;
        if (dynamicIconImage != null) {
            TypeAdapters.STRING.write(jsonWriter, dynamicIconImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("action");
        String action = pushNotification.action;
        if (action != null) {
            TypeAdapters.STRING.write(jsonWriter, action);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("omniture");
        String omniture = pushNotification.omniture;
        if (omniture != null) {
            TypeAdapters.STRING.write(jsonWriter, omniture);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("big_image");
        String bigImage = pushNotification.big_image;
        if (bigImage != null) {
            TypeAdapters.STRING.write(jsonWriter, bigImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("summary");
        String summary = pushNotification.summary;
        if (summary != null) {
            TypeAdapters.STRING.write(jsonWriter, summary);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("unreadCount");
        String unreadCount = pushNotification.unreadCount;
        if (unreadCount != null) {
            TypeAdapters.STRING.write(jsonWriter, unreadCount);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("inAppTimestamp");
        String inAppTimestamp = pushNotification.inAppTimestamp;
        if (inAppTimestamp != null) {
            TypeAdapters.STRING.write(jsonWriter, inAppTimestamp);
        } else {
            jsonWriter.nullValue();
        }
        // The stored text is written back as-is under notification_type, with no enum lookup, so
        // any value read in comes out unchanged.
        jsonWriter.name("notification_type");
        String notificationType = pushNotification.notificationType;
        if (notificationType != null) {
            TypeAdapters.STRING.write(jsonWriter, notificationType);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("priority");
        String priority = pushNotification.priority;
        if (priority != null) {
            TypeAdapters.STRING.write(jsonWriter, priority);
        } else {
            jsonWriter.nullValue();
        }
        // The lowercase-s spelling timeToshowPN is used here as well, keeping write and read in
        // agreement.
        jsonWriter.name("timeToshowPN");
        String timeToShowPN = pushNotification.timeToShowPN;
        if (timeToShowPN != null) {
            TypeAdapters.STRING.write(jsonWriter, timeToShowPN);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("LEDColor");
        String ledColor = pushNotification.ledColor;
        if (ledColor != null) {
            TypeAdapters.STRING.write(jsonWriter, ledColor);
        } else {
            jsonWriter.nullValue();
        }
        // The hyphenated key AB-IDS is written exactly as read matches it.
        jsonWriter.name("AB-IDS");
        String abIds = pushNotification.abIds;
        if (abIds != null) {
            TypeAdapters.STRING.write(jsonWriter, abIds);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("channelId");
        String channelId = pushNotification.channelId;
        if (channelId != null) {
            TypeAdapters.STRING.write(jsonWriter, channelId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("bucketId");
        String bucketId = pushNotification.bucketId;
        if (bucketId != null) {
            TypeAdapters.STRING.write(jsonWriter, bucketId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subBucketId");
        String subBucketId = pushNotification.subBucketId;
        if (subBucketId != null) {
            TypeAdapters.STRING.write(jsonWriter, subBucketId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subtype");
        String subtype = pushNotification.subtype;
        if (subtype != null) {
            TypeAdapters.STRING.write(jsonWriter, subtype);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("geofences");
        String geofences = pushNotification.geofences;
        if (geofences != null) {
            TypeAdapters.STRING.write(jsonWriter, geofences);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("darkTheme");
        String darkTheme = pushNotification.darkTheme;
        if (darkTheme != null) {
            TypeAdapters.STRING.write(jsonWriter, darkTheme);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("lightTheme");
        String lightTheme = pushNotification.lightTheme;
        if (lightTheme != null) {
            TypeAdapters.STRING.write(jsonWriter, lightTheme);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("inlineImage");
        String inlineImage = pushNotification.inlineImage;
        if (inlineImage != null) {
            TypeAdapters.STRING.write(jsonWriter, inlineImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("alertTime");
        String alertTime = pushNotification.alertTime;
        if (alertTime != null) {
            TypeAdapters.STRING.write(jsonWriter, alertTime);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("stickyNotification");
        String stickyNotification = pushNotification.stickyNotification;
        if (stickyNotification != null) {
            TypeAdapters.STRING.write(jsonWriter, stickyNotification);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("timerRequired");
        String timerRequired = pushNotification.timerRequired;
        if (timerRequired != null) {
            TypeAdapters.STRING.write(jsonWriter, timerRequired);
        } else {
            jsonWriter.nullValue();
        }
        // Closes the object opened by beginObject. JsonWriter requires matched begin and end calls
        // before the enclosing value can continue.
        jsonWriter.endObject();
    }
}
