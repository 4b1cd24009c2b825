/*
 * Converts a QuestionAnswerContext, made of three string fields for a question id, a product id
 * and a source, to and from a flat JSON object. Every field goes through Gson's built-in string
 * adapter, so no nested adapters are looked up from the Gson instance.
 */
package com.flipkart.mapi.model.models;

import app.page.model.QuestionAnswerContext;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReviewQuestionIdAdapter extends TypeAdapter<QuestionAnswerContext> {
    static {
        TypeToken.get(QuestionAnswerContext.class);
    }

    public ReviewQuestionIdAdapter(final Gson gson) {
    }

    @Override
    public QuestionAnswerContext read(final JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        // The reader accepts keys in any order and skips unknown ones. A duplicated key keeps its
        // last value, and a missing key leaves the field as constructed.
        in.beginObject();
        final QuestionAnswerContext questionAnswerContext = new QuestionAnswerContext();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "source": {
                    // TypeAdapters.STRING reads a JSON null as null and turns a number or boolean
                    // token into its text, so {"productId": 123} gives "123".
                    questionAnswerContext.source = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "productId": {
                    questionAnswerContext.productId = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "questionId": {
                    questionAnswerContext.questionId = TypeAdapters.STRING.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return questionAnswerContext;
    }

    @Override
    public void write(final JsonWriter out, final QuestionAnswerContext value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Every key is written, in the order questionId, productId, source, with JSON null for a
        // null field, so the output always carries the same three keys.
        out.beginObject();
        out.name("questionId");
        final String questionId = value.questionId;
        if (questionId != null) {
            TypeAdapters.STRING.write(out, questionId);
        } else {
            out.nullValue();
        }
        out.name("productId");
        final String productId = value.productId;
        if (productId != null) {
            TypeAdapters.STRING.write(out, productId);
        } else {
            out.nullValue();
        }
        out.name("source");
        final String source = value.source;
        if (source != null) {
            TypeAdapters.STRING.write(out, source);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
