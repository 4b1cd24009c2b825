/*
 * Converts ConfigMenuItem objects, the elements of AppConfig's shortCuts list, to and from JSON
 * objects with a text and a url string. A JSON null or non-object reads as null, and unknown keys
 * are skipped.
 */
package com.flipkart.rome.datatypes.response.ultra.v2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import model.ConfigMenuItem;

public final class LinkTypeAdapter extends TypeAdapter<ConfigMenuItem> {
    /**
     * AppConfigTypeAdapter uses this token to ask Gson for the ConfigMenuItem element adapter.
     */
    public static final TypeToken<ConfigMenuItem> LINK_TYPE_TOKEN = TypeToken.get(ConfigMenuItem.class);

    /**
     * The Gson argument is unused; the constructor exists only to match StagFactory's calls.
     */
    public LinkTypeAdapter(Gson gsonContext) {
    }

    @Override
    public ConfigMenuItem read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A bare string in place of an item object, such as "home", is consumed and read as null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ConfigMenuItem configMenuItem = new ConfigMenuItem();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched exactly. A repeated "url" or "text" keeps the last value read.
            switch (name) {
                case "url":
                    configMenuItem.url = TypeAdapters.STRING.read(reader);
                    break;
                case "text":
                    configMenuItem.text = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return configMenuItem;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, ConfigMenuItem value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // text is written before url. Null fields follow the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(writer, value.text);
        } else {
            writer.nullValue();
        }
        writer.name("url");
        if (value.url != null) {
            TypeAdapters.STRING.write(writer, value.url);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
