/*
 * Reads and writes QnaAnswer as a JSON object with the keys text, submitState, source and
 * anonymous. read accepts the keys in any order and ignores unknown ones; when a key repeats, the
 * later assignment wins. It then requires text and submitState. write emits the four keys in a
 * fixed order, throws on a missing text or submitState, and writes null for a missing source.
 */
package com.flipkart.rome.datatypes.request.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import qnamodel.QnaAnswer;

import java.io.IOException;

public final class AnswerAdapter extends TypeAdapter<QnaAnswer> {
    static {
        TypeToken.get(QnaAnswer.class);
    }

    public AnswerAdapter(Gson gson) {
    }

    @Override
    public QnaAnswer read(JsonReader jr) throws IOException {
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
        QnaAnswer qnaAnswer = new QnaAnswer();
        while (jr.hasNext()) {
            String name = jr.nextName();
            switch (name) {
                case "source": {
                    qnaAnswer.source = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "anonymous": {
                    // The current field value is passed as the second argument to
                    // GsonAdapters.BooleanAdapter.read along with the reader.
                    qnaAnswer.anonymous = GsonAdapters.BooleanAdapter.read(jr, qnaAnswer.anonymous);
                    break;
                }
                case "submitState": {
                    qnaAnswer.submitState = TypeAdapters.STRING.read(jr);
                    break;
                }
                case "text": {
                    qnaAnswer.text = TypeAdapters.STRING.read(jr);
                    break;
                }
                default: {
                    jr.skipValue();
                    break;
                }
            }
        }
        jr.endObject();
        // Both checks happen only after the closing brace is consumed, and text is checked first:
        // {"text":"Yes"} passes the first check and fails on submitState.
        if (qnaAnswer.text == null) {
            throw new IOException("text cannot be null");
        }
        if (qnaAnswer.submitState == null) {
            throw new IOException("submitState cannot be null");
        }
        return qnaAnswer;
    }

    @Override
    public void write(JsonWriter jw, QnaAnswer value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();
        jw.name("text");
        String text = value.text;
        if (text != null) {
            TypeAdapters.STRING.write(jw, text);
        } else {
            throw new IOException("text cannot be null");
        }
        jw.name("submitState");
        String submitState = value.submitState;
        if (submitState != null) {
            TypeAdapters.STRING.write(jw, submitState);
        } else {
            throw new IOException("submitState cannot be null");
        }
        // source is optional. A null source is written as an explicit JSON null rather than being
        // left out, and Gson's STRING adapter reads that null back as null.
        jw.name("source");
        String source = value.source;
        if (source != null) {
            TypeAdapters.STRING.write(jw, source);
        } else {
            jw.nullValue();
        }
        jw.name("anonymous");
        jw.value(value.anonymous);
        jw.endObject();
    }
}
