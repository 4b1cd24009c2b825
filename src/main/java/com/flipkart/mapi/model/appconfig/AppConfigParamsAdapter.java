/*
 * Converts AppConfigParams to and from a JSON object with language, screenSize, appVersion and
 * appVersionNumber. language goes through the adapter the Gson instance supplies for Locale, and
 * the two strings go through Gson's built-in string adapter. The version number is written
 * directly and read through a shared int helper. Output keys come in that fixed order, while input
 * keys may come in any order and unknown ones are skipped.
 */
package com.flipkart.mapi.model.appconfig;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.sync.Locale;
import com.flipkart.mapi.model.sync.LocaleTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import appconfigmodel.AppConfigParams;

import java.io.IOException;

/**
 * GsonTypeAdapter (de)serialising AppConfigParams
 */
public final class AppConfigParamsAdapter extends TypeAdapter<AppConfigParams> {
    public static final TypeToken<AppConfigParams> TYPE_TOKEN = TypeToken.get(AppConfigParams.class);

    private final TypeAdapter<Locale> localeAdapter;

    public AppConfigParamsAdapter(Gson context) {
        // Looked up once per adapter instance, so the JSON form of language is decided entirely by
        // the Locale adapter Gson returns.
        localeAdapter = context.getAdapter(LocaleTypeAdapter.typeToken);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, AppConfigParams data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("language");
        Locale languageVar = data.language;
        // A null reference field is written as an explicit JSON null rather than being left out,
        // unless the writer is configured to drop nulls.
        if (languageVar != null) {
            localeAdapter.write(writer, languageVar);
        } else {
            writer.nullValue();
        }
        writer.name("screenSize");
        String screenSizeVar = data.screenSize;
        if (screenSizeVar != null) {
            TypeAdapters.STRING.write(writer, screenSizeVar);
        } else {
            writer.nullValue();
        }
        writer.name("appVersion");
        String appVersionVar = data.appVersion;
        if (appVersionVar != null) {
            TypeAdapters.STRING.write(writer, appVersionVar);
        } else {
            writer.nullValue();
        }
        writer.name("appVersionNumber");
        // No null branch here, unlike the reference fields above; the value goes straight to the
        // writer.
        writer.value(data.appVersionNumber);
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AppConfigParams read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // A value that is not an object is skipped whole and yields null, so a caller gets null
        // for both JSON null and a wrong shape.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            // unexpected token
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        AppConfigParams data = new AppConfigParams();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "language":
                    data.language = localeAdapter.read(reader);
                    break;
                case "screenSize":
                    // Gson's string adapter returns null for a JSON null and also accepts numbers
                    // and booleans, so "screenSize": 5 is stored as the string "5".
                    data.screenSize = TypeAdapters.STRING.read(reader);
                    break;
                case "appVersion":
                    data.appVersion = TypeAdapters.STRING.read(reader);
                    break;
                case "appVersionNumber":
                    // The field's current value is passed with the reader into the shared int
                    // helper.
                    data.appVersionNumber = CommonAdapters.IntAdapter.read(reader, data.appVersionNumber);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        reader.endObject();
        return data;
    }
}
