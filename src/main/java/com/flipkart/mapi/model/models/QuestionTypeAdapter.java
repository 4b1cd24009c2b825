/*
 * Converts a QuestionContext to and from a JSON object with three string keys, source, productId
 * and questionId, all handled by Gson's built-in STRING adapter. The Gson argument is accepted but
 * unused.
 */
package com.flipkart.mapi.model.models;

import app.page.model.QuestionContext;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class QuestionTypeAdapter extends TypeAdapter<QuestionContext> {
    private static final TypeToken objTypeToken = TypeToken.get(QuestionContext.class);

    public QuestionTypeAdapter(final Gson context) {
    }

    /**
     * A JSON null gives null, and any non-object value is skipped and gives null. Inside an
     * object, unknown keys are skipped.
     */
    public QuestionContext read(final JsonReader reader) throws IOException {
        QuestionContext questionContext;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        questionContext = new QuestionContext();
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, so {"source":"a","source":"b"} leaves source
            // as "b".
            switch (reader.nextName()) {
                case "source":
                    questionContext.source = STRING.read(reader);
                    break;
                case "productId":
                    questionContext.productId = STRING.read(reader);
                    break;
                case "questionId":
                    // STRING yields null for a JSON null and the text of a number or boolean, so
                    // "questionId": 42 is stored as "42".
                    questionContext.questionId = STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return questionContext;
    }

    /**
     * Keys are written in the order questionId, productId, source, the reverse of the read cases.
     * Each null field becomes an explicit JSON null.
     */
    public void write(final JsonWriter writer, final QuestionContext questionContext) throws IOException {
        if (null == questionContext) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("questionId");
        if (null != questionContext.questionId) {
            STRING.write(writer, questionContext.questionId);
        } else {
            writer.nullValue();
        }
        writer.name("productId");
        if (null != questionContext.productId) {
            STRING.write(writer, questionContext.productId);
        } else {
            writer.nullValue();
        }
        writer.name("source");
        if (null != questionContext.source) {
            STRING.write(writer, questionContext.source);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
