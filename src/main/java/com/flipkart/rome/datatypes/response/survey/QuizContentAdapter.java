/*
 * Converts QuizContent objects to and from JSON objects with three mandatory members: two strings,
 * type and quizContentType, and displayContent. displayContent is a ValueWrapper around an
 * Announcement, decoded by an adapter the Gson context resolves for that parameterized type.
 * Reading skips unknown members and returns null for JSON null or non-object input. Both reading
 * and writing throw IOException when any of the three fields is null.
 */
package com.flipkart.rome.datatypes.response.survey;

import polls.Announcement;
import polls.QuizContent;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class QuizContentAdapter extends TypeAdapter<QuizContent> {
    /**
     * Public token for QuizContent, usable to request this type's adapter from a Gson context.
     */
    public static final TypeToken<QuizContent> TYPE_TOKEN = TypeToken.get(QuizContent.class);

    private final TypeAdapter<ValueWrapper<Announcement>> displayContentAdapter;

    public QuizContentAdapter(Gson context) {
        // getParameterized yields an untyped TypeToken, so the adapter comes back untyped and is
        // cast unchecked. The token keeps the Announcement argument, so the context resolves an
        // adapter for ValueWrapper<Announcement> rather than for the raw ValueWrapper class.
        displayContentAdapter = (TypeAdapter<ValueWrapper<Announcement>>) context.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Announcement.class));
    }

    @Override
    public QuizContent read(JsonReader jsonReader) throws IOException {
        // Null input returns null. Non-object input is skipped whole and returns null without
        // error.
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
        QuizContent quizContent = new QuizContent();
        // Members are matched by name in any order; later duplicates overwrite earlier ones, and
        // unmatched names are skipped.
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "type":
                    quizContent.type = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "quizContentType":
                    quizContent.quizContentType = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "displayContent":
                    quizContent.displayContent = displayContentAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        // The required checks come after endObject, so the stream has moved past the object before
        // an IOException is raised for a missing or null field.
        if (quizContent.type == null) {
            throw new IOException("type cannot be null");
        }
        if (quizContent.quizContentType == null) {
            throw new IOException("quizContentType cannot be null");
        }
        if (quizContent.displayContent == null) {
            throw new IOException("displayContent cannot be null");
        }
        return quizContent;
    }

    @Override
    public void write(JsonWriter jsonWriter, QuizContent quizContent) throws IOException {
        if (quizContent == null) {
            jsonWriter.nullValue();
            return;
        }

        // Each name is written before its value is checked, so a null field throws after the
        // object and that name are already in the output.
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (quizContent.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, quizContent.type);
        jsonWriter.name("quizContentType");
        if (quizContent.quizContentType == null) {
            throw new IOException("quizContentType cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, quizContent.quizContentType);
        jsonWriter.name("displayContent");
        if (quizContent.displayContent == null) {
            throw new IOException("displayContent cannot be null");
        }
        displayContentAdapter.write(jsonWriter, quizContent.displayContent);
        jsonWriter.endObject();
    }
}
