/*
 * Maps a landing-page object to a JSON object with the two string keys landingPageUrl and referer,
 * and back. A JSON null or any non-object input is consumed and gives null, and keys other than
 * the two known ones are skipped. Writing names both keys in a fixed order and sends unset values
 * through nullValue. The user-state adapter fetches this adapter from Gson using the public
 * TYPE_TOKEN.
 */
package com.flipkart.rome.datatypes.request.user.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import userstate.LandingPage;

import java.io.IOException;

public final class LandingPageTypeAdapter extends TypeAdapter<LandingPage> {
    public static final TypeToken<LandingPage> TYPE_TOKEN = TypeToken.get(LandingPage.class);

    public LandingPageTypeAdapter(final Gson context) {
    }

    @Override
    public LandingPage read(final JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final LandingPage res = new LandingPage();
        // Example: {"referer":"x","extra":1} sets referer to "x", leaves landingPageUrl null and
        // skips extra.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "landingPageUrl":
                    res.landingPageUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "referer":
                    res.referer = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return res;
    }

    @Override
    public void write(final JsonWriter writer, final LandingPage value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // For an empty LandingPage with serializeNulls on, the output is
        // {"landingPageUrl":null,"referer":null}. With serializeNulls off, the output is {}.
        writer.beginObject();
        writer.name("landingPageUrl");
        if (value.landingPageUrl != null) {
            TypeAdapters.STRING.write(writer, value.landingPageUrl);
        } else {
            writer.nullValue();
        }
        writer.name("referer");
        if (value.referer != null) {
            TypeAdapters.STRING.write(writer, value.referer);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
