/*
 * Maps QnaQuestionRequest to JSON as an empty object: reading checks the token kind, drains each
 * key of an object and returns a new instance, and writing emits {} or null.
 */
package com.flipkart.rome.datatypes.request.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes QnaQuestionRequest as a JSON object with no fields. Every key in the input is ignored.
 */
public final class QnaQuestionRequestAdapter extends TypeAdapter<QnaQuestionRequest> {

    public static final TypeToken<QnaQuestionRequest> TYPE_TOKEN = TypeToken.get(QnaQuestionRequest.class);

    public QnaQuestionRequestAdapter(Gson context) {
    }

    @Override
    public QnaQuestionRequest read(JsonReader in) throws IOException {
        // A JSON null gives null, and any other non-object value is skipped whole and also gives
        // null, so the result alone cannot tell the two cases apart.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        QnaQuestionRequest out = new QnaQuestionRequest();
        // Each pass consumes one name and its full value, nested or not, so hasNext advances and
        // endObject then finds the closing brace.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, QnaQuestionRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
