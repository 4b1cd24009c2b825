/*
 * Handles QnaEmpty, a type with no JSON fields. read accepts any object content, and write always
 * produces {} for a non-null value.
 */
package com.flipkart.rome.datatypes.request.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import qnamodel.QnaEmpty;

import java.io.IOException;

public final class EmptyQnaAdapter extends TypeAdapter<QnaEmpty> {
    static {
        TypeToken.get(QnaEmpty.class);
    }

    public EmptyQnaAdapter(Gson gson) {
    }

    @Override
    public QnaEmpty read(JsonReader jr) throws IOException {
        JsonToken token = jr.peek();
        if (JsonToken.NULL == token) {
            jr.nextNull();
            return null;
        }
        // As in the other adapters, a non-object token such as 5 is skipped and read as null
        // instead of failing.
        if (JsonToken.BEGIN_OBJECT != token) {
            jr.skipValue();
            return null;
        }
        jr.beginObject();
        QnaEmpty qnaEmpty = new QnaEmpty();
        // Every key falls to the default branch, so {"a":1,"b":[2]} is read by skipping both
        // values and still yields an empty QnaEmpty.
        while (jr.hasNext()) {
            String name = jr.nextName();
            switch (name) {
                default: {
                    jr.skipValue();
                    break;
                }
            }
        }
        jr.endObject();

        return qnaEmpty;
    }

    @Override
    public void write(JsonWriter jw, QnaEmpty value) throws IOException {
        if (value == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();

        jw.endObject();
    }
}
