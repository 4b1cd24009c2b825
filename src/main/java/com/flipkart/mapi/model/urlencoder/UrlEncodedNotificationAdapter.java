/*
 * Reads and writes NotificationAction as a JSON object with three keys. The action key is handed
 * to whatever adapter the Gson instance supplies for RenderableAction, and omnitureData and
 * notificationId are plain strings. No key is required on read, and write always emits all three,
 * using JSON null for absent values.
 */
package com.flipkart.mapi.model.urlencoder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import app.notification.NotificationAction;

import java.io.IOException;

public final class UrlEncodedNotificationAdapter extends TypeAdapter<NotificationAction> {

    /**
     * Obtained once from the Gson passed to the constructor, so every read and write of the nested
     * action goes through that Gson's registered adapters.
     */
    private final TypeAdapter<RenderableAction> actionAdapter;

    static {
        // Resolves the type token at class load; the result is not kept.
        TypeToken.get(NotificationAction.class);
    }

    public UrlEncodedNotificationAdapter(Gson gson) {
        // Resolving the adapter here means the Gson instance must already be able to produce an
        // adapter for this token when this adapter is built.
        actionAdapter = gson.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
    }

    @Override
    public NotificationAction read(JsonReader reader) throws IOException {

        final JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }

        // Non-object input is consumed with skipValue so the surrounding document can still be
        // parsed, and it yields null instead of an error.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final NotificationAction target = new NotificationAction();

        while (reader.hasNext()) {
            final String key = reader.nextName();
            // Missing keys leave the new NotificationAction's fields at their defaults, and
            // unrecognised keys are skipped.
            switch (key) {

                case "action":
                    target.action = actionAdapter.read(reader);
                    break;

                case "omnitureData":
                    target.omnitureData = TypeAdapters.STRING.read(reader);
                    break;

                case "notificationId":
                    target.notificationId = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return target;
    }

    @Override
    public void write(JsonWriter out, NotificationAction model) throws IOException {
        if (model == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("action");
        RenderableAction action = model.action;
        // A null action is written directly as JSON null instead of being passed to the nested
        // adapter.
        if (action != null) {
            actionAdapter.write(out, action);
        } else {
            out.nullValue();
        }

        out.name("omnitureData");
        String omnitureData = model.omnitureData;
        if (omnitureData != null) {
            TypeAdapters.STRING.write(out, omnitureData);
        }
        else {
            out.nullValue();
        }

        out.name("notificationId");
        String notificationId = model.notificationId;
        if (notificationId != null) {
            TypeAdapters.STRING.write(out, notificationId);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
