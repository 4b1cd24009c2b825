/*
 * Converts ActionMeta to and from a JSON object with the keys "type", "display_text",
 * "action_type", "action_url" and "body". The four string keys go through Gson's built-in string
 * adapter. "body" is handed to a ConsentContext adapter that the Gson context supplies in the
 * constructor and that read and write share. Reading is lenient: no key is required, keys it does
 * not know are skipped, and any value that is not an object becomes null. Writing emits all five
 * keys, with JSON null for missing values.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.consent.ActionMeta;
import app.consent.ConsentContext;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OnboardingActionAdapter
        extends TypeAdapter<ActionMeta> {
    /**
     * Resolved once per adapter instance and reused for every "body" value in both directions.
     */
    private final TypeAdapter<ConsentContext> bodyAdapter;

    public OnboardingActionAdapter(Gson gsonContext) {
        // Going through gsonContext means whatever adapter the context has for ConsentContext
        // handles the body, including one from a registered factory.
        bodyAdapter = gsonContext.getAdapter(ConsentContextAdapter.typeToken);
    }

    /**
     * Token for ActionMeta, so other code can ask a Gson instance for this type's adapter.
     */
    public static final TypeToken<ActionMeta> typeToken = TypeToken.get(ActionMeta.class);

    @Override
    public ActionMeta read(JsonReader jsonReader) throws IOException {
        // The reader is peeked, not consumed, so each branch below can decide how to use up the
        // value.
        final JsonToken peeked = jsonReader.peek();
        if (JsonToken.NULL == peeked) {
            jsonReader.nextNull();
            return null;
        }
        // A string, number or array where an object was expected is skipped as a whole, leaving
        // the reader on the next token, and the caller gets null instead of an exception.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ActionMeta result = new ActionMeta();
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // Keys are matched exactly and in any order; a repeated key overwrites the earlier
            // value.
            switch (key) {
                case "type":
                    // The JSON key "type" fills the id field, not a field named type.
                    result.id = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "display_text":
                    result.displayText = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "action_type":
                    result.actionType = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "action_url":
                    result.actionUrl = TypeAdapters.STRING.read(jsonReader);
                    continue;
                case "body":
                    result.consentContext = bodyAdapter.read(jsonReader);
                    continue;
                default:
                    // Unknown keys have their whole value skipped, nested objects included, so new
                    // server fields do not break parsing.
                    jsonReader.skipValue();
            }
        }
        // Must follow the loop so the closing brace is consumed; missing keys simply leave the
        // fields as the no-arg constructor set them.
        jsonReader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter jsonWriter, ActionMeta object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Every key is written even when its value is null, so the output always has all five
        // names. The order here differs from the read switch, which is fine because read matches
        // by name.
        jsonWriter.name("type");
        if (object.id != null) {
            TypeAdapters.STRING.write(jsonWriter, object.id);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("display_text");
        if (object.displayText != null) {
            TypeAdapters.STRING.write(jsonWriter, object.displayText);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("action_url");
        if (object.actionUrl != null) {
            TypeAdapters.STRING.write(jsonWriter, object.actionUrl);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("action_type");
        if (object.actionType != null) {
            TypeAdapters.STRING.write(jsonWriter, object.actionType);
        } else {
            jsonWriter.nullValue();
        }

        // The same delegate that read "body" writes it, so a read followed by a write round-trips
        // the consent context.
        jsonWriter.name("body");
        if (object.consentContext != null) {
            bodyAdapter.write(jsonWriter, object.consentContext);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
