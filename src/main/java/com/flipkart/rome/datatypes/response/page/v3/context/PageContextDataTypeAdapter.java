/*
 * Gives a fresh PageContextData for every JSON object whatever it holds, null for JSON null or any
 * non-object value, and {} when writing a non-null instance; no data passes through in either
 * direction.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import pagecontext.PageContextData;

import java.io.IOException;

/**
 * Reads and writes PageContextData as a JSON object with no fields. Every key in the input is ignored.
 */
public final class PageContextDataTypeAdapter extends TypeAdapter<PageContextData> {

    public static final TypeToken<PageContextData> TYPE_TOKEN = TypeToken.get(PageContextData.class);

    public PageContextDataTypeAdapter(Gson context) {
    }

    @Override
    public PageContextData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // The whole mismatched value is skipped, so a string or an array like [1,2] leaves the
        // reader just past it.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        PageContextData out = new PageContextData();
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        // endObject consumes the closing brace so the enclosing reader continues at the next
        // token.
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, PageContextData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
