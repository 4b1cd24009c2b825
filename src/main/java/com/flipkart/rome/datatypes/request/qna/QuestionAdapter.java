/*
 * Reads and writes QnaQuestion as a JSON object with text, productId, submitState and source. read
 * fills a new QnaQuestion from the keys in whatever order they arrive and skips unknown keys.
 * Afterwards it requires text, productId and submitState, checking them in that order so the first
 * missing one names the error. write mirrors these rules: the three required fields throw when
 * null, and only source may be written as JSON null.
 */
package com.flipkart.rome.datatypes.request.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import qnamodel.QnaQuestion;

import java.io.IOException;

public final class QuestionAdapter extends TypeAdapter<QnaQuestion> {
    static {
        TypeToken.get(QnaQuestion.class);
    }

    public QuestionAdapter(Gson gson) {
    }

    @Override
    public QnaQuestion read(JsonReader jr) throws IOException {
        JsonToken token = jr.peek();
        if (JsonToken.NULL == token) {
            jr.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jr.skipValue();
            return null;
        }
        jr.beginObject();
        QnaQuestion qnaQuestion = new QnaQuestion();
        while (jr.hasNext()) {
            String name = jr.nextName();
            switch (name) {
                case "source": {
                    // Gson's STRING adapter turns a JSON null into null and reads numbers and
                    // booleans as their text, so "productId":123 gives the string "123".
                    qnaQuestion.source = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "productId": {
                    qnaQuestion.productId = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "text": {
                    qnaQuestion.text = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "submitState": {
                    qnaQuestion.submitState = TypeAdapters.STRING.read(jr);
                    break;
                }
                default: {
                    jr.skipValue();
                    break;
                }
            }
        }
        jr.endObject();
        // For {"text":"Q?","submitState":"NEW"}, text passes and the productId check throws, even
        // though submitState is present.
        if (qnaQuestion.text == null) {
            throw new IOException("text cannot be null");
        }
        if (qnaQuestion.productId == null) {
            throw new IOException("productId cannot be null");
        }
        if (qnaQuestion.submitState == null) {
            throw new IOException("submitState cannot be null");
        }
        return qnaQuestion;
    }

    @Override
    public void write(JsonWriter jw, QnaQuestion value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();
        // Keys are written in the order text, productId, submitState, source; read does not depend
        // on this order because it matches keys by name.
        jw.name("text");
        String text = value.text;
        if (text != null) {
            TypeAdapters.STRING.write(jw, text);
        } else {
            throw new IOException("text cannot be null");
        }
        jw.name("productId");
        String productId = value.productId;
        if (productId != null) {
            TypeAdapters.STRING.write(jw, productId);
        } else {
            throw new IOException("productId cannot be null");
        }
        jw.name("submitState");
        String submitState = value.submitState;
        if (submitState != null) {
            TypeAdapters.STRING.write(jw, submitState);
        } else {
            throw new IOException("submitState cannot be null");
        }
        jw.name("source");
        String source = value.source;
        if (source != null) {
            TypeAdapters.STRING.write(jw, source);
        } else {
            jw.nullValue();
        }
        jw.endObject();
    }
}
