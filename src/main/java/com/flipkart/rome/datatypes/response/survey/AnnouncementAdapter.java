/*
 * Converts Announcement objects to and from JSON objects using Gson's streaming reader and writer.
 * The constructor fetches delegate adapters for the image and the announcement value from the Gson
 * context, so those two nested values go through whatever adapters that context resolves. The type
 * string goes through Gson's built-in string adapter. Reading and writing both require type, image
 * and announcementValue to be non-null, and throw IOException when one is missing.
 */
package com.flipkart.rome.datatypes.response.survey;

import polls.Announcement;

import app.model4.AnnouncementValue;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.AnnouncementValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AnnouncementAdapter extends TypeAdapter<Announcement> {
    static {
        TypeToken.get(Announcement.class);
    }

    /**
     * Fetched once per adapter instance. Because getAdapter returns a TypeAdapter of the token's
     * type, ImageValueAdapter.imageValueTypeToken must denote ImageComponent for this assignment
     * to compile.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<AnnouncementValue> announcementValueAdapter;

    public AnnouncementAdapter(Gson context) {
        imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        announcementValueAdapter = context.getAdapter(AnnouncementValueAdapter.TYPE_TOKEN);
    }

    @Override
    public Announcement read(JsonReader jsonReader) throws IOException {
        // A JSON null yields a null Announcement. Any other non-object token, such as an array,
        // string or number, is skipped whole and also yields null instead of failing.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        Announcement announcement = new Announcement();
        // Members may come in any order. A repeated name overwrites the earlier value, and unknown
        // names are skipped, so extra fields do not break parsing.
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "type":
                    announcement.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "image":
                    announcement.image = imageAdapter.read(jsonReader);
                    break;
                case "announcementValue":
                    announcement.announcementValue = announcementValueAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        // These checks run only after endObject, so the whole object is consumed from the stream
        // before any IOException. A type given as JSON null also fails here, because the string
        // adapter reads it as null.
        if (announcement.type == null) {
            throw new IOException("type cannot be null");
        }
        if (announcement.image == null) {
            throw new IOException("image cannot be null");
        }
        if (announcement.announcementValue == null) {
            throw new IOException("announcementValue cannot be null");
        }
        return announcement;
    }

    @Override
    public void write(JsonWriter jsonWriter, Announcement announcement) throws IOException {
        if (announcement == null) {
            jsonWriter.nullValue();
            return;
        }

        // Each member name is emitted before its null check. When a check throws, the writer
        // already holds an unclosed object and that dangling name.
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (announcement.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, announcement.type);
        jsonWriter.name("image");
        if (announcement.image == null) {
            throw new IOException("image cannot be null");
        }
        imageAdapter.write(jsonWriter, announcement.image);
        jsonWriter.name("announcementValue");
        if (announcement.announcementValue == null) {
            throw new IOException("announcementValue cannot be null");
        }
        announcementValueAdapter.write(jsonWriter, announcement.announcementValue);
        jsonWriter.endObject();
    }
}
