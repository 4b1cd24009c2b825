/*
 * Converts between JSON and TextData while discarding content. A JSON object becomes a fresh
 * instance after its entries are drained, JSON null and other values become null, and write
 * outputs null or an empty object.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widgetdata.TextData;

import java.io.IOException;

/**
 * Reads and writes TextData as a JSON object with no fields. Every key in the input is ignored.
 */
public final class TextDataTypeAdapter extends TypeAdapter<TextData> {

    public static final TypeToken<TextData> TYPE_TOKEN = TypeToken.get(TextData.class);

    public TextDataTypeAdapter(Gson context) {
    }

    @Override
    public TextData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            // A wrong-shaped value such as [1,2] is skipped whole and read yields null rather than
            // throwing.
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextData out = new TextData();
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        // Consumes the closing brace so the caller resumes after this object.
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, TextData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
