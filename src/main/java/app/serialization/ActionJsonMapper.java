/*
 * Converts screen actions, push notification packets, notification action lists and
 * string-to-string maps between JSON text and objects. One Gson instance is built on first use
 * with two Stag adapter factories and supplies the action and notification adapters. A string map
 * adapter, and a list adapter built on it, are also created lazily and cached per instance. Each
 * deserializer returns null for empty input or an IOException, and each serializer goes through
 * the write helper.
 */
package app.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import android.text.TextUtils;

import app.cta.CtaActionList;
import app.log.Logger2;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.flipkart.mapi.model.notification.data.NotificationTypeAdapter;
import com.flipkart.mapi.model.notification.data.pulldown.PulldownActionListTypeAdapter;
import com.flipkart.rome.stag.generated.Stag;
import com.google.gson.internal.bind.TypeAdapters;
import notificationdata.PushNotification;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

public class ActionJsonMapper {

    private Gson gson;
    private TypeAdapter<Map<String, String>> mapAdapter;
    private TypeAdapter<List<Map<String, String>>> listMapAdapter;

    /**
     * Both factories are registered before create(), so the getAdapter lookups for action and
     * notification types can find adapters.
     */
    private Gson gson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new com.flipkart.mapi.stag.generated.Stag.Factory())
                    .registerTypeAdapterFactory(new Stag.Factory())
                    .create();
        }
        return gson;
    }

    private TypeAdapter<List<Map<String, String>>> listMapAdapter() {
        if (listMapAdapter == null) {
            // Calling mapAdapter() here first builds and caches the element adapter if needed; the
            // factory that is passed in supplies each new list.
            listMapAdapter = new adapters.CommonAdapters.ListAdapter<>(mapAdapter(), new adapters.CommonAdapters.ArrayListFactory<>());
        }
        return listMapAdapter;
    }

    private TypeAdapter<Map<String, String>> mapAdapter() {
        if (mapAdapter == null) {
            // Keys and values are both read and written with Gson's STRING adapter.
            mapAdapter = new adapters.CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new adapters.CommonAdapters.MapConstructor<>());
        }
        return mapAdapter;
    }

    /**
     * A new StringWriter is used for each call. On IOException the error is logged, and any text
     * written before the failure is returned, which may be empty.
     */
    private <T> String write(TypeAdapter<T> adapter, T objectToSerialize) {
        StringWriter writer = new StringWriter();
        try {
            adapter.write(gson().newJsonWriter(writer), objectToSerialize);
        } catch (IOException e) {
            Logger2.printStackTrace(e);
        }
        return writer.toString();
    }

    public ActionJsonMapper() {
    }

    /**
     * Null or empty input returns null without touching Gson; an IOException while parsing is
     * swallowed and also returns null, so callers cannot tell the two cases apart.
     */
    public RenderableAction deserializeAction(String jsonObject) {
        RenderableAction renderableAction = null;
        try {
            if (!TextUtils.isEmpty(jsonObject)) {
                renderableAction = gson().getAdapter(ScreenActionTypeAdapter.screenActionTypeToken).fromJson(jsonObject);
            }
        } catch (IOException e) {

        }
        return renderableAction;
    }

    /**
     * Uses the same null and IOException handling as deserializeAction, through the cached
     * list-of-maps adapter.
     */
    public List<Map<String, String>> deserializeListMapFromString(String json) {
        List<Map<String, String>> list = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                list = listMapAdapter().fromJson(json);
            }
        } catch (IOException e) {

        }
        return list;
    }

    public Map<String, String> deserializeMap$String$String(String jsonObject) {
        Map<String, String> values = null;
        try {
            if (!TextUtils.isEmpty(jsonObject)) {
                values = mapAdapter().fromJson(jsonObject);
            }
        } catch (IOException e) {

        }
        return values;
    }

    /**
     * Uses NotificationTypeAdapter.TYPE_TOKEN, the same token serializeNotificationDataPacket
     * writes with, so both directions go through one adapter.
     */
    public PushNotification deserializeNotificationDataPacket(String jsonObject) {
        PushNotification pushNotification = null;
        try {
            if (!TextUtils.isEmpty(jsonObject)) {
                pushNotification = gson().getAdapter(NotificationTypeAdapter.TYPE_TOKEN).fromJson(jsonObject);
            }
        } catch (IOException e) {
        }
        return pushNotification;
    }

    /**
     * @param notification Stringified Notification Packet
     * @return Action list
     */
    public CtaActionList deserializeNotificationPayload(String notification) {
        CtaActionList actionList = null;
        try {
            if (!TextUtils.isEmpty(notification)) {
                // Parses with the pulldown action list adapter token; empty or unreadable input
                // gives null.
                actionList = gson().getAdapter(PulldownActionListTypeAdapter.typeToken).fromJson(notification);
            }
        } catch (IOException e) {
        }
        return actionList;
    }

    /**
     * Shares the screen action token with deserializeAction, so its output can be read back by
     * that method.
     */
    public String serializeAction(RenderableAction ra) {
        return write(gson().getAdapter(ScreenActionTypeAdapter.screenActionTypeToken), ra);
    }

    /**
     * Writes with the cached map adapter that deserializeMap$String$String also reads with.
     */
    public String serializeMap$String$String(Map<String, String> values) {
        return write(mapAdapter(), values);
    }

    public String serializeNotificationDataPacket(PushNotification pushNotification) {
        return write(gson().getAdapter(NotificationTypeAdapter.TYPE_TOKEN), pushNotification);
    }

}
