/*
 * Serializes GamificationResponse, a JSON object of ten optional members, for Gson. The
 * constructor assembles nine adapters once. Some are fetched from Gson by type token, and others
 * are built from CommonAdapters map adapters layered over Gson's string adapter. Read and write
 * then dispatch each member to its adapter. Two adapters each serve two members: the Object
 * adapter handles gamificationContext and feedbackContext, and the page-tag adapter handles
 * pageTagToInvalidate and pageTagToDelete. No member is required, so reading returns whatever
 * subset was present and writing emits every key.
 */
package com.flipkart.rome.datatypes.response.gap.gamification;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.page.v4.PageTagInvalidationAdapter;
import com.flipkart.rome.datatypes.response.page.v4.WidgetTagInvalidationAdapter;
import com.flipkart.rome.datatypes.response.common.ActionAdapter;
import com.flipkart.rome.datatypes.response.tracking.TrackingDataAdapter;

import java.io.IOException;
import java.util.Map;

import app.model4.Wrapper;

import entity.TagSet;
import entity.NameSet;

import tracking.TrackingData;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import gamificationmodel.GamificationResponse;

public final class GamificationResponseTypeAdapter extends TypeAdapter<GamificationResponse> {
    /**
     * Adapter for the "action" member, fetched from Gson by ActionAdapter.TYPE_TOKEN.
     */
    private final TypeAdapter<RenderableAction> actionAdapter;
    /**
     * Shared by both context members, so each may hold any JSON value.
     */
    private final TypeAdapter<Object> contextAdapter;
    /**
     * Two-level map from an outer string key to an inner map of string to Wrapper. For example,
     * {"w1":{"k":{...}}} reads as one outer entry "w1" whose inner map sends "k" to one Wrapper.
     */
    private final TypeAdapter<Map<String, Map<String, Wrapper>>> sharedDataAdapter;
    /**
     * Shared by pageTagToInvalidate and pageTagToDelete, which both hold a NameSet.
     */
    private final TypeAdapter<NameSet> pageTagAdapter;
    /**
     * Flat string-to-string map used for the "tracking" member, distinct from the "trackingData"
     * adapter below.
     */
    private final TypeAdapter<Map<String, String>> trackingAdapter;
    private final TypeAdapter<TrackingData> trackingDataAdapter;
    /**
     * Used only as the value adapter inside tagMapAdapter.
     */
    private final TypeAdapter<Wrapper> tagAdapter;
    /**
     * Used only as the value adapter inside sharedDataAdapter.
     */
    private final TypeAdapter<Map<String, Wrapper>> tagMapAdapter;
    private final TypeAdapter<TagSet> widgetTagAdapter;

    static {
        // Resolves the type token on class load; the result is not kept.
        TypeToken.get(GamificationResponse.class);
    }

    public GamificationResponseTypeAdapter(Gson gson) {
        // Raw TypeToken and TypeAdapter locals let one string adapter fill the key and value slots
        // of differently typed map adapters, giving up compile-time generic checks for unchecked
        // assignments.
        TypeToken typeToken = TypeToken.get(Wrapper.class);
        TypeToken objectTypeToken = TypeToken.get(Object.class);
        TypeAdapter stringAdapter = TypeAdapters.STRING;
        this.trackingAdapter = new CommonAdapters.MapAdapter<>(stringAdapter, stringAdapter, new CommonAdapters.MapConstructor<>());
        this.trackingDataAdapter = gson.getAdapter(TrackingDataAdapter.TYPE_TOKEN);
        // Order matters here: tagAdapter must exist before tagMapAdapter is built from it, and
        // tagMapAdapter before sharedDataAdapter. Each map adapter captures the adapter assigned
        // on the line before, and a reordering would hand it null.
        this.tagAdapter = gson.getAdapter(typeToken);
        this.tagMapAdapter = new CommonAdapters.MapAdapter<>(stringAdapter, this.tagAdapter, new CommonAdapters.MapConstructor<>());
        this.sharedDataAdapter = new CommonAdapters.MapAdapter<>(stringAdapter, this.tagMapAdapter, new CommonAdapters.MapConstructor<>());
        // These three adapters come from Gson by tokens published on other adapter classes, so
        // Gson supplies whichever adapter is registered for those types.
        this.widgetTagAdapter = gson.getAdapter(WidgetTagInvalidationAdapter.TYPE_TOKEN);
        this.pageTagAdapter = gson.getAdapter(PageTagInvalidationAdapter.TYPE_TOKEN);
        this.actionAdapter = gson.getAdapter(ActionAdapter.TYPE_TOKEN);
        this.contextAdapter = gson.getAdapter(objectTypeToken);
    }

    @Override
    public GamificationResponse read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            GamificationResponse instance = new GamificationResponse();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // A repeated key keeps its last value, unknown keys fall to the skip below, and
                // absent keys leave fields as the no-argument constructor set them.
                switch (nextName) {
                    case "sharedData":
                        instance.sharedData = this.sharedDataAdapter.read(reader);
                        break;
                    case "action":
                        instance.action = this.actionAdapter.read(reader);
                        break;
                    case "gamificationContext":
                        instance.gamificationContext = this.contextAdapter.read(reader);
                        break;
                    case "feedbackContext":
                        instance.feedbackContext = this.contextAdapter.read(reader);
                        break;
                    case "pageTagToInvalidate":
                        // "pageTagToInvalidate" and "pageTagToDelete" go through the same adapter
                        // into separate fields.
                        instance.pageTagToInvalidate = this.pageTagAdapter.read(reader);
                        break;
                    case "message":
                        instance.message = TypeAdapters.STRING.read(reader);
                        break;
                    case "tracking":
                        instance.tracking = this.trackingAdapter.read(reader);
                        break;
                    case "pageTagToDelete":
                        instance.pageTagToDelete = this.pageTagAdapter.read(reader);
                        break;
                    case "trackingData":
                        instance.trackingData = this.trackingDataAdapter.read(reader);
                        break;
                    case "widgetTagToInvalidate":
                        instance.widgetTagToInvalidate = this.widgetTagAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return instance;
        }
    }

    @Override
    public void write(JsonWriter writer, GamificationResponse instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in a fixed order unrelated to the order read accepts. Each null field
        // is written as JSON null, and the writer's serializeNulls setting decides whether it
        // survives in the output.
        writer.beginObject();
        writer.name("tracking");
        Map<String, String> kvMapSlot = instance.tracking;
        if (kvMapSlot != null) {
            this.trackingAdapter.write(writer, kvMapSlot);
        } else {
            writer.nullValue();
        }
        writer.name("trackingData");
        TrackingData trackingData = instance.trackingData;
        if (trackingData != null) {
            this.trackingDataAdapter.write(writer, trackingData);
        } else {
            writer.nullValue();
        }
        writer.name("sharedData");
        Map<String, Map<String, Wrapper>> sharedData = instance.sharedData;
        if (sharedData != null) {
            // The nested map adapters write each outer entry as an object of Wrapper values,
            // mirroring how read builds sharedData.
            this.sharedDataAdapter.write(writer, sharedData);
        } else {
            writer.nullValue();
        }
        writer.name("widgetTagToInvalidate");
        TagSet widgetTagToInvalidate = instance.widgetTagToInvalidate;
        if (widgetTagToInvalidate != null) {
            this.widgetTagAdapter.write(writer, widgetTagToInvalidate);
        } else {
            writer.nullValue();
        }
        writer.name("pageTagToInvalidate");
        NameSet pageTagToInvalidate = instance.pageTagToInvalidate;
        if (pageTagToInvalidate != null) {
            this.pageTagAdapter.write(writer, pageTagToInvalidate);
        } else {
            writer.nullValue();
        }
        writer.name("pageTagToDelete");
        NameSet pageTagToDelete = instance.pageTagToDelete;
        if (pageTagToDelete != null) {
            this.pageTagAdapter.write(writer, pageTagToDelete);
        } else {
            writer.nullValue();
        }
        writer.name("message");
        String message = instance.message;
        if (message != null) {
            TypeAdapters.STRING.write(writer, message);
        } else {
            writer.nullValue();
        }
        writer.name("action");
        RenderableAction widgetAction = instance.action;
        if (widgetAction != null) {
            this.actionAdapter.write(writer, widgetAction);
        } else {
            writer.nullValue();
        }
        writer.name("gamificationContext");
        Object gamificationContext = instance.gamificationContext;
        if (gamificationContext != null) {
            // Both context members go through the shared Object adapter, so any value Gson can
            // write for Object is accepted here.
            this.contextAdapter.write(writer, gamificationContext);
        } else {
            writer.nullValue();
        }
        writer.name("feedbackContext");
        Object feedbackContext = instance.feedbackContext;
        if (feedbackContext != null) {
            this.contextAdapter.write(writer, feedbackContext);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
