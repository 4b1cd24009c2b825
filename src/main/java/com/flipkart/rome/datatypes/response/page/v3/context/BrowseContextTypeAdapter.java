/*
 * Adapts BrowseContext as a JSON object whose entries are ignored. read consumes every entry and
 * returns a new BrowseContext, and write always emits {}. The constructor keeps nothing from its
 * Gson argument.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import pagecontext.BrowseContext;

import java.io.IOException;

/**
 * Reads and writes BrowseContext as a JSON object with no fields. Every key in the input is ignored.
 */
public final class BrowseContextTypeAdapter extends TypeAdapter<BrowseContext> {

    /**
     * Type token for BrowseContext, the type this adapter handles.
     */
    public static final TypeToken<BrowseContext> TYPE_TOKEN = TypeToken.get(BrowseContext.class);

    public BrowseContextTypeAdapter(Gson context) {
    }

    @Override
    public BrowseContext read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // A JSON null gives null, and any non-object value is skipped and also gives null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BrowseContext out = new BrowseContext();
        // Every name and value is consumed so endObject can close the object. An object such as
        // {"x":{"y":1}} still yields a new, empty BrowseContext.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, BrowseContext value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Any non-null BrowseContext is written as {}.
        out.beginObject();
        out.endObject();
    }
}
