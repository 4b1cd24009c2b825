/*
 * Converts BrowsePage to and from JSON with Gson's streaming reader and writer. Reading accepts
 * any JSON object, consumes each of its keys without setting a field, and returns a new
 * BrowsePage. Writing a non-null BrowsePage produces {}, and null maps to JSON null in both
 * directions.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import pagemodels.BrowsePage;

/**
 * Reads and writes BrowsePage, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class BrowsePageAdapter extends TypeAdapter<BrowsePage> {

    public static final TypeToken<BrowsePage> ADAPTER = TypeToken.get(BrowsePage.class);


    public BrowsePageAdapter(Gson gson) {
    }

    @Override
    public BrowsePage read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object input such as [1,2] or "x" gives null instead of an exception, because
        // skipValue consumes the whole value and the enclosing parse carries on after it.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BrowsePage instance = new BrowsePage();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
            }
            in.skipValue();
        }
        // Consumes the closing brace so the caller's reader is left just past this object.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, BrowsePage value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
