/*
 * Converts Badge to and from JSON with hand-written streaming code. The action and tooltip go
 * through adapters fetched from the Gson context when the adapter is built. Strings go through
 * Gson's STRING adapter, and the impression count goes through an int helper. read rejects an
 * object that ends without an identifier, and write refuses an instance without one, so identifier
 * is the only field checked in both directions.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public final class    BadgeTypeAdapter extends TypeAdapter<Badge> {
    public static final TypeToken<Badge> typeToken = TypeToken.get(Badge.class);

    private final TypeAdapter<DialogTextConfig> tooltipAdapter;
    private final TypeAdapter<RenderableAction> actionAdapter;

    /**
     * Nested adapters are resolved once here and reused for every badge: the action adapter is
     * whatever this Gson instance resolves for RenderableAction, and the tooltip adapter is looked
     * up with the token that DialogTextConfigTypeAdapter exposes.
     */
    public BadgeTypeAdapter(Gson context) {
        this.actionAdapter = context.getAdapter(TypeToken.get(RenderableAction
                .class));
        this.tooltipAdapter = context.getAdapter(DialogTextConfigTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public Badge read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and mapped to null; unlike a missing identifier, this
        // path does not throw.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Badge badge = new Badge();
        while (in.hasNext()) {
            String name = in.nextName();
            // Keys may arrive in any order. Unknown keys are skipped, and a repeated key
            // overwrites the earlier value.
            switch (name) {
                case "identifier":
                    badge.identifier = TypeAdapters.STRING.read(in);
                    break;
                case "action":
                    badge.action = this.actionAdapter.read(in);
                    break;
                case "tooltip":
                    badge.tooltip = this.tooltipAdapter.read(in);
                    break;
                case "backgroundColor":
                    badge.backgroundColor = TypeAdapters.STRING.read(in);
                    break;
                case "tintColor":
                    badge.tintColor = TypeAdapters.STRING.read(in);
                    break;
                case "badgeId":
                    badge.badgeId = TypeAdapters.STRING.read(in);
                    break;
                case "badgeImpressionCount":
                    // The current count, zero on a new badge, is passed in with the reader; write
                    // emits this field as a number even when it is zero.
                    badge.badgeImpressionCount = CommonAdapters.IntAdapter.read(in, badge.badgeImpressionCount);
                    break;
                case "badgeText":
                    badge.badgeText = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checked only after endObject, so the whole object is consumed first. An input such as
        // {"badgeId":"b1"}, or one with an explicit "identifier":null, fails the entire read with
        // an IOException.
        if (badge.identifier == null) {
            throw new IOException("identifier cannot be null");
        }
        return badge;
    }

    @Override
    public void write(JsonWriter out, Badge instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("identifier");
        String identifier = instance.identifier;
        // The exception is raised after the identifier name has been emitted, so by then the
        // output holds an open, partial object.
        if (identifier != null) {
            TypeAdapters.STRING.write(out, identifier);
        } else
            throw new IOException("identifier cannot be null");
        // Every other reference field is written under its key even when null; JsonWriter drops
        // such a name with its null if the writer does not serialize nulls.
        out.name("action");
        RenderableAction action = instance.action;
        if (action != null) {
            this.actionAdapter.write(out, action);
        } else {
            out.nullValue();
        }
        out.name("backgroundColor");
        String backgroundColor = instance.backgroundColor;
        if (backgroundColor != null) {
            TypeAdapters.STRING.write(out, backgroundColor);
        } else {
            out.nullValue();
        }
        out.name("tintColor");
        String tintColor = instance.tintColor;
        if (tintColor != null) {
            TypeAdapters.STRING.write(out, tintColor);
        } else {
            out.nullValue();
        }
        out.name("tooltip");
        DialogTextConfig tooltip = instance.tooltip;
        if (tooltip != null) {
            this.tooltipAdapter.write(out, tooltip);
        } else {
            out.nullValue();
        }
        out.name("badgeId");
        String badgeId = instance.badgeId;
        if (badgeId != null) {
            TypeAdapters.STRING.write(out, badgeId);
        } else {
            out.nullValue();
        }
        out.name("badgeImpressionCount");
        out.value(instance.badgeImpressionCount);
        out.name("badgeText");
        String badgeText = instance.badgeText;
        if (badgeText != null) {
            TypeAdapters.STRING.write(out, badgeText);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
