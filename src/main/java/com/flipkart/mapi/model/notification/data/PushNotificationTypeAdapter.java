/*
 * Converts PushNotification to and from a flat JSON object of 38 string fields, each under a key
 * spelled exactly like its field. The constructor fetches one String adapter per field from the
 * supplied Gson. Read looks each incoming key up in a switch and hands its value to that field's
 * adapter. Write names all 38 keys in a fixed order through the same adapters. No state besides
 * those adapters is kept between calls, and reading tolerates missing, null and unknown keys.
 */
package com.flipkart.mapi.model.notification.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import notificationdata.PushNotification;

/**
 * Reads and writes PushNotification, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class PushNotificationTypeAdapter extends TypeAdapter<PushNotification> {

    /**
     * Token of exactly PushNotification; as a TypeToken it equals only a token of that same class,
     * not of a subclass.
     */
    public static final TypeToken<PushNotification> typeToken = TypeToken.get(PushNotification.class);

    /**
     * Every adapter is for String because every field handled here is a String: read assigns the
     * String adapters' results to them and write passes them back in. That includes fields that
     * carry numbers, flags or times, such as unreadCount, enableSound and alertTime.
     */
    private final TypeAdapter<String> subtypeAdapter;
    private final TypeAdapter<String> ledColorAdapter;
    private final TypeAdapter<String> darkThemeAdapter;
    private final TypeAdapter<String> summaryAdapter;
    private final TypeAdapter<String> inAppTimestampAdapter;
    private final TypeAdapter<String> inlineImageAdapter;
    private final TypeAdapter<String> bucketIdAdapter;
    private final TypeAdapter<String> notificationTypeAdapter;
    private final TypeAdapter<String> alertTimeAdapter;
    private final TypeAdapter<String> enableSoundAdapter;
    private final TypeAdapter<String> messageIdAdapter;
    private final TypeAdapter<String> actionAdapter;
    private final TypeAdapter<String> expiryAdapter;
    private final TypeAdapter<String> isScheduledPNAdapter;
    private final TypeAdapter<String> priorityAdapter;
    private final TypeAdapter<String> unreadCountAdapter;
    private final TypeAdapter<String> payloadAdapter;
    private final TypeAdapter<String> timeToShowPNAdapter;
    private final TypeAdapter<String> contextIdAdapter;
    private final TypeAdapter<String> doDismissOnExpireAdapter;
    private final TypeAdapter<String> subBucketIdAdapter;
    private final TypeAdapter<String> lightThemeAdapter;
    private final TypeAdapter<String> timerRequiredAdapter;
    private final TypeAdapter<String> icon_imageAdapter;
    private final TypeAdapter<String> dynamicIconImageAdapter;
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> messageExtrasAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<String> geofencesAdapter;
    private final TypeAdapter<String> doDismissOnClickAdapter;
    private final TypeAdapter<String> relativeToAdapter;
    private final TypeAdapter<String> big_imageAdapter;
    private final TypeAdapter<String> omnitureAdapter;
    private final TypeAdapter<String> channelIdAdapter;
    private final TypeAdapter<String> stickyNotificationAdapter;
    private final TypeAdapter<String> abIdsAdapter;

    /**
     * Each lookup goes through the given Gson, so a String adapter registered on it applies to
     * every field. The adapters are fixed here and never looked up again, so the Gson must be
     * fully configured before this constructor runs.
     */
    public PushNotificationTypeAdapter(Gson gson) {
        subtypeAdapter = gson.getAdapter(TypeToken.get(String.class));
        ledColorAdapter = gson.getAdapter(TypeToken.get(String.class));
        darkThemeAdapter = gson.getAdapter(TypeToken.get(String.class));
        summaryAdapter = gson.getAdapter(TypeToken.get(String.class));
        inAppTimestampAdapter = gson.getAdapter(TypeToken.get(String.class));
        inlineImageAdapter = gson.getAdapter(TypeToken.get(String.class));
        bucketIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        notificationTypeAdapter = gson.getAdapter(TypeToken.get(String.class));
        alertTimeAdapter = gson.getAdapter(TypeToken.get(String.class));
        enableSoundAdapter = gson.getAdapter(TypeToken.get(String.class));
        messageIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        actionAdapter = gson.getAdapter(TypeToken.get(String.class));
        expiryAdapter = gson.getAdapter(TypeToken.get(String.class));
        isScheduledPNAdapter = gson.getAdapter(TypeToken.get(String.class));
        priorityAdapter = gson.getAdapter(TypeToken.get(String.class));
        unreadCountAdapter = gson.getAdapter(TypeToken.get(String.class));
        payloadAdapter = gson.getAdapter(TypeToken.get(String.class));
        timeToShowPNAdapter = gson.getAdapter(TypeToken.get(String.class));
        contextIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        doDismissOnExpireAdapter = gson.getAdapter(TypeToken.get(String.class));
        subBucketIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        lightThemeAdapter = gson.getAdapter(TypeToken.get(String.class));
        timerRequiredAdapter = gson.getAdapter(TypeToken.get(String.class));
        icon_imageAdapter = gson.getAdapter(TypeToken.get(String.class));
        dynamicIconImageAdapter = gson.getAdapter(TypeToken.get(String.class));
        idAdapter = gson.getAdapter(TypeToken.get(String.class));
        typeAdapter = gson.getAdapter(TypeToken.get(String.class));
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        messageExtrasAdapter = gson.getAdapter(TypeToken.get(String.class));
        messageAdapter = gson.getAdapter(TypeToken.get(String.class));
        geofencesAdapter = gson.getAdapter(TypeToken.get(String.class));
        doDismissOnClickAdapter = gson.getAdapter(TypeToken.get(String.class));
        relativeToAdapter = gson.getAdapter(TypeToken.get(String.class));
        big_imageAdapter = gson.getAdapter(TypeToken.get(String.class));
        omnitureAdapter = gson.getAdapter(TypeToken.get(String.class));
        channelIdAdapter = gson.getAdapter(TypeToken.get(String.class));
        stickyNotificationAdapter = gson.getAdapter(TypeToken.get(String.class));
        abIdsAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public PushNotification read(JsonReader in) throws IOException {
        // Peeking leaves the token in place, so each branch below can consume it the way it needs.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A string, number, boolean or array where the object should be is consumed in full and
        // turns into null, so the enclosing document keeps parsing.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Starts from the class's own field defaults; keys that are absent, null or unknown leave
        // those defaults untouched.
        PushNotification instance = new PushNotification();
        // hasNext turns false at the closing brace, so an empty object {} gives a notification
        // with every field at its default.
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls are consumed here, before the switch, so no field adapter reads a null. A
            // field whose key holds null keeps its default rather than being set to null: for
            // {"title":null}, title stays as constructed.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Each matched case ends with continue, which restarts the while loop and so bypasses
            // the skipValue below; only names with no case fall out of the switch to it. Keys
            // compare case-sensitively, so "Title" or "iconImage" are unknown.
            switch (name) {
                case "subtype":
                    // With Gson's built-in String adapter, a number or boolean value is read as
                    // its text: {"unreadCount":5} gives "5" and {"enableSound":true} gives "true".
                    // An object or array under a known key is not skipped and makes that adapter
                    // throw.
                    instance.subtype = subtypeAdapter.read(in);
                    continue;
                case "ledColor":
                    instance.ledColor = ledColorAdapter.read(in);
                    continue;
                case "darkTheme":
                    instance.darkTheme = darkThemeAdapter.read(in);
                    continue;
                case "summary":
                    instance.summary = summaryAdapter.read(in);
                    continue;
                case "inAppTimestamp":
                    instance.inAppTimestamp = inAppTimestampAdapter.read(in);
                    continue;
                case "inlineImage":
                    instance.inlineImage = inlineImageAdapter.read(in);
                    continue;
                case "bucketId":
                    instance.bucketId = bucketIdAdapter.read(in);
                    continue;
                // notificationType and the later "type" key fill separate fields. Neither is
                // parsed or checked against the other, and both keep the text as received.
                case "notificationType":
                    instance.notificationType = notificationTypeAdapter.read(in);
                    continue;
                case "alertTime":
                    instance.alertTime = alertTimeAdapter.read(in);
                    continue;
                case "enableSound":
                    instance.enableSound = enableSoundAdapter.read(in);
                    continue;
                case "messageId":
                    instance.messageId = messageIdAdapter.read(in);
                    continue;
                case "action":
                    instance.action = actionAdapter.read(in);
                    continue;
                case "expiry":
                    instance.expiry = expiryAdapter.read(in);
                    continue;
                case "isScheduledPN":
                    // Flag-like fields such as isScheduledPN, stickyNotification and timerRequired
                    // stay strings and get no true/false check here, so "yes" or "1" is stored as
                    // given.
                    instance.isScheduledPN = isScheduledPNAdapter.read(in);
                    continue;
                case "priority":
                    instance.priority = priorityAdapter.read(in);
                    continue;
                case "unreadCount":
                    instance.unreadCount = unreadCountAdapter.read(in);
                    continue;
                case "payload":
                    instance.payload = payloadAdapter.read(in);
                    continue;
                case "timeToShowPN":
                    instance.timeToShowPN = timeToShowPNAdapter.read(in);
                    continue;
                case "contextId":
                    instance.contextId = contextIdAdapter.read(in);
                    continue;
                case "doDismissOnExpire":
                    instance.doDismissOnExpire = doDismissOnExpireAdapter.read(in);
                    continue;
                case "subBucketId":
                    instance.subBucketId = subBucketIdAdapter.read(in);
                    continue;
                case "lightTheme":
                    instance.lightTheme = lightThemeAdapter.read(in);
                    continue;
                case "timerRequired":
                    instance.timerRequired = timerRequiredAdapter.read(in);
                    continue;
                // The underscored keys icon_image and big_image are matched as written. The
                // camelCase keys dynamicIconImage and inlineImage are different keys with fields
                // of their own.
                case "icon_image":
                    instance.icon_image = icon_imageAdapter.read(in);
                    continue;
                case "dynamicIconImage":
                    instance.dynamicIconImage = dynamicIconImageAdapter.read(in);
                    continue;
                case "id":
                    instance.id = idAdapter.read(in);
                    continue;
                case "type":
                    instance.type = typeAdapter.read(in);
                    continue;
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "messageExtras":
                    instance.messageExtras = messageExtrasAdapter.read(in);
                    continue;
                case "message":
                    instance.message = messageAdapter.read(in);
                    continue;
                case "geofences":
                    // geofences is held as a string, so with the default String adapter a JSON
                    // array or object here throws rather than being stored; it has to arrive as
                    // text.
                    instance.geofences = geofencesAdapter.read(in);
                    continue;
                case "doDismissOnClick":
                    instance.doDismissOnClick = doDismissOnClickAdapter.read(in);
                    continue;
                case "relativeTo":
                    instance.relativeTo = relativeToAdapter.read(in);
                    continue;
                case "big_image":
                    instance.big_image = big_imageAdapter.read(in);
                    continue;
                case "omniture":
                    instance.omniture = omnitureAdapter.read(in);
                    continue;
                case "channelId":
                    instance.channelId = channelIdAdapter.read(in);
                    continue;
                case "stickyNotification":
                    instance.stickyNotification = stickyNotificationAdapter.read(in);
                    continue;
                // A key repeated in the object is read each time, so the last non-null value wins.
                // {"id":"1","id":"2"} leaves id as "2", while {"id":"1","id":null} keeps "1".
                case "abIds":
                    instance.abIds = abIdsAdapter.read(in);
                    continue;
            }
            // Skips the whole value of an unrecognised key, nested objects and arrays included,
            // leaving the reader at the next name or the closing brace.
            in.skipValue();
        }
        // An unterminated object makes the reader throw before this point instead of returning a
        // partial notification.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, PushNotification value) throws IOException {
        // A null notification becomes a bare JSON null, which read turns back into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        // All 38 keys are named even when a field is null. The String adapter then writes a JSON
        // null, and the writer keeps or drops the pair according to its serializeNulls setting.
        // Either way, read leaves such a field at its default.
        out.beginObject();
        // Read accepts keys in any order, so this order matters only to the layout of the output
        // text.
        out.name("subtype");
        subtypeAdapter.write(out, value.subtype);
        out.name("ledColor");
        ledColorAdapter.write(out, value.ledColor);
        out.name("darkTheme");
        darkThemeAdapter.write(out, value.darkTheme);
        out.name("summary");
        summaryAdapter.write(out, value.summary);
        out.name("inAppTimestamp");
        inAppTimestampAdapter.write(out, value.inAppTimestamp);
        out.name("inlineImage");
        inlineImageAdapter.write(out, value.inlineImage);
        out.name("bucketId");
        bucketIdAdapter.write(out, value.bucketId);
        out.name("notificationType");
        notificationTypeAdapter.write(out, value.notificationType);
        out.name("alertTime");
        alertTimeAdapter.write(out, value.alertTime);
        out.name("enableSound");
        enableSoundAdapter.write(out, value.enableSound);
        out.name("messageId");
        messageIdAdapter.write(out, value.messageId);
        out.name("action");
        actionAdapter.write(out, value.action);
        out.name("expiry");
        expiryAdapter.write(out, value.expiry);
        out.name("isScheduledPN");
        isScheduledPNAdapter.write(out, value.isScheduledPN);
        out.name("priority");
        priorityAdapter.write(out, value.priority);
        out.name("unreadCount");
        unreadCountAdapter.write(out, value.unreadCount);
        out.name("payload");
        payloadAdapter.write(out, value.payload);
        out.name("timeToShowPN");
        timeToShowPNAdapter.write(out, value.timeToShowPN);
        out.name("contextId");
        contextIdAdapter.write(out, value.contextId);
        out.name("doDismissOnExpire");
        doDismissOnExpireAdapter.write(out, value.doDismissOnExpire);
        out.name("subBucketId");
        subBucketIdAdapter.write(out, value.subBucketId);
        out.name("lightTheme");
        lightThemeAdapter.write(out, value.lightTheme);
        out.name("timerRequired");
        timerRequiredAdapter.write(out, value.timerRequired);
        out.name("icon_image");
        icon_imageAdapter.write(out, value.icon_image);
        out.name("dynamicIconImage");
        dynamicIconImageAdapter.write(out, value.dynamicIconImage);
        out.name("id");
        idAdapter.write(out, value.id);
        out.name("type");
        typeAdapter.write(out, value.type);
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("messageExtras");
        messageExtrasAdapter.write(out, value.messageExtras);
        out.name("message");
        messageAdapter.write(out, value.message);
        out.name("geofences");
        geofencesAdapter.write(out, value.geofences);
        out.name("doDismissOnClick");
        doDismissOnClickAdapter.write(out, value.doDismissOnClick);
        out.name("relativeTo");
        relativeToAdapter.write(out, value.relativeTo);
        out.name("big_image");
        big_imageAdapter.write(out, value.big_image);
        out.name("omniture");
        omnitureAdapter.write(out, value.omniture);
        out.name("channelId");
        channelIdAdapter.write(out, value.channelId);
        out.name("stickyNotification");
        stickyNotificationAdapter.write(out, value.stickyNotification);
        // A field added to PushNotification needs a key here, a case in read, and an adapter field
        // set in the constructor. Without all three, the field is dropped in one direction with no
        // error.
        out.name("abIds");
        abIdsAdapter.write(out, value.abIds);
        out.endObject();
    }
}
