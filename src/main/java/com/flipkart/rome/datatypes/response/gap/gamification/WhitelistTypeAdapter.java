/*
 * Reads and writes GamificationWhitelist, an object whose single member "whitelistedEvents" holds
 * a set of strings. The member is required in both directions. The set adapter is fetched from
 * Gson for the parameterized Set<String> type, so Gson chooses the set implementation and how
 * elements are handled.
 */
package com.flipkart.rome.datatypes.response.gap.gamification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Set;

import gamificationmodel.GamificationWhitelist;

public final class WhitelistTypeAdapter extends TypeAdapter<GamificationWhitelist> {
    public static final TypeToken<GamificationWhitelist> TYPE_TOKEN = TypeToken.get(GamificationWhitelist.class);
    private final TypeAdapter<Set<String>> whitelistAdapter;

    public WhitelistTypeAdapter(Gson gson) {
        // getParameterized returns a wildcard TypeToken, so a cast is needed to ask Gson for the
        // Set<String> adapter.
        this.whitelistAdapter = gson.getAdapter((TypeToken<Set<String>>) TypeToken.getParameterized(Set.class, String.class));
    }

    @Override
    public GamificationWhitelist read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // A non-object value is skipped and returns null without reaching the required-field
            // check.
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            GamificationWhitelist instance = new GamificationWhitelist();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Other keys are skipped, and a repeated "whitelistedEvents" keeps the last set.
                // Because the target is a Set, ["a","a"] ends up as one entry.
                if (nextName.equals("whitelistedEvents")) {
                    instance.whitelistedEvents = this.whitelistAdapter.read(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // The check runs after the closing brace is consumed, so {} and
            // {"whitelistedEvents":null} both throw. With Gson's default collection handling, an
            // empty array gives an empty set, which passes.
            if (instance.whitelistedEvents != null) {
                return instance;
            }
            throw new IOException("whitelistedEvents cannot be null");
        }
    }

    @Override
    public void write(JsonWriter writer, GamificationWhitelist instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("whitelistedEvents");
        Set<String> set = instance.whitelistedEvents;
        if (set != null) {
            this.whitelistAdapter.write(writer, set);
            writer.endObject();
            return;
        }
        // Throwing here makes a null set fail on write just as it fails on read.
        throw new IOException("whitelistedEvents cannot be null");
    }
}
