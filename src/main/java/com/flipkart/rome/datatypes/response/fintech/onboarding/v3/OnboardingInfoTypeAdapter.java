/*
 * Converts OnboardingInfo objects to and from JSON objects for Gson. Four string members go
 * through Gson's built-in string adapter. The nested body goes to the adapter Gson resolves for
 * OnboardingBodyTypeAdapter.TYPE_TOKEN, fetched once in the constructor and reused on every call.
 * Reading accepts keys in any order and skips unknown ones, while writing emits all five keys in a
 * fixed order.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import onboardingmodel.OnboardingInfo;
import onboardingmodel.OnboardingBody;

public final class OnboardingInfoTypeAdapter extends TypeAdapter<OnboardingInfo> {
    /**
     * Type token for OnboardingInfo, built once when the class loads.
     */
    public static final TypeToken<OnboardingInfo> TYPE_TOKEN = TypeToken.get(OnboardingInfo.class);
    private final TypeAdapter<OnboardingBody> bodyAdapter;

    public OnboardingInfoTypeAdapter(Gson gson) {
        // Gson picks whichever adapter is registered for this token, so that adapter alone decides
        // how the "body" value is read and written.
        this.bodyAdapter = gson.getAdapter(OnboardingBodyTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public OnboardingInfo read(JsonReader reader) throws IOException {
        // Peeking does not consume the token, so each branch below can still choose how to consume
        // the value.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Any other non-object value, such as a string, number or array, is skipped whole and
        // reported as null rather than failing, leaving the reader at the next value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        OnboardingInfo instance = new OnboardingInfo();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // A repeated key overwrites its field, so the last value wins; a key absent from the
            // JSON leaves the field as the no-argument constructor set it.
            switch (nextName) {
                case "body":
                    instance.body = this.bodyAdapter.read(reader);
                    break;
                case "type":
                    instance.type = TypeAdapters.STRING.read(reader);
                    break;
                case "action_type":
                    instance.actionType = TypeAdapters.STRING.read(reader);
                    break;
                case "display_text":
                    instance.displayText = TypeAdapters.STRING.read(reader);
                    break;
                case "action_url":
                    instance.actionUrl = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    // Skipping consumes nested objects or arrays too, so unexpected members don't
                    // break parsing.
                    reader.skipValue();
                    break;
            }
        }
        // Consuming the closing brace keeps the enclosing reader aligned for whatever value
        // follows this object.
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, OnboardingInfo instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Every key is written even when its field is null. Whether the writer keeps a name paired
        // with null depends on its serializeNulls setting.
        writer.name("type");
        String type = instance.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            writer.nullValue();
        }
        writer.name("display_text");
        String displayText = instance.displayText;
        if (displayText != null) {
            TypeAdapters.STRING.write(writer, displayText);
        } else {
            writer.nullValue();
        }
        writer.name("action_url");
        String actionUrl = instance.actionUrl;
        if (actionUrl != null) {
            TypeAdapters.STRING.write(writer, actionUrl);
        } else {
            writer.nullValue();
        }
        writer.name("action_type");
        String actionType = instance.actionType;
        if (actionType != null) {
            TypeAdapters.STRING.write(writer, actionType);
        } else {
            writer.nullValue();
        }
        // A missing body becomes "body":null instead of a call into the body adapter.
        writer.name("body");
        OnboardingBody onboardingBody = instance.body;
        if (onboardingBody != null) {
            this.bodyAdapter.write(writer, onboardingBody);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
