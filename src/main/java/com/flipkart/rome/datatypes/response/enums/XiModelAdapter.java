/*
 * Reads and writes XiModel as an opaque JSON object. read skips every entry and returns a new
 * XiModel, and write emits {} for any non-null value. The constructor keeps nothing from its Gson
 * argument.
 */
package com.flipkart.rome.datatypes.response.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import enummodels.XiModel;

import java.io.IOException;

/**
 * Reads and writes XiModel as a JSON object with no fields. Every key in the input is ignored.
 */
public final class XiModelAdapter extends TypeAdapter<XiModel> {

    /**
     * Type token for XiModel, the type this adapter handles.
     */
    public static final TypeToken<XiModel> TYPE_TOKEN = TypeToken.get(XiModel.class);

    public XiModelAdapter(Gson context) {
    }

    @Override
    public XiModel read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        // A null token gives null, and any value that is not an object is skipped and also gives
        // null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        XiModel out = new XiModel();
        // Each name must be read and its value skipped before endObject can close the object. An
        // empty object still produces a new XiModel.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, XiModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The output is always {}, whatever fields XiModel may hold.
        out.beginObject();
        out.endObject();
    }
}
