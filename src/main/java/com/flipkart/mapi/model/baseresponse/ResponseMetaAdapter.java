/*
 * Converts ResponseMeta2, which carries a single optional requestId string, to and from a JSON
 * object by hand. The constructor keeps nothing from the Gson instance it is given.
 */
package com.flipkart.mapi.model.baseresponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import baseresponsemodel.ResponseMeta2;

import java.io.IOException;

/**
 * GsonTypeAdapter (de)serialising ResponseMeta2
 */
public final class ResponseMetaAdapter extends TypeAdapter<ResponseMeta2> {
    static {
        TypeToken.get(ResponseMeta2.class);
    }

    public ResponseMetaAdapter(Gson context) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, ResponseMeta2 data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("requestId");
        String requestIdVar = data.requestId;
        // A null requestId is written as JSON null instead of being rejected, and reading likewise
        // accepts its absence.
        if (requestIdVar != null) {
            TypeAdapters.STRING.write(writer, requestIdVar);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ResponseMeta2 read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // A value that is not an object is skipped and yields null, the same as an explicit JSON
        // null.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            // unexpected token
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ResponseMeta2 data = new ResponseMeta2();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Only requestId is kept; every other key is skipped whole, nested objects included.
            switch (key) {
                case "requestId":
                    data.requestId = TypeAdapters.STRING.read(reader);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        // Closing the object after the loop leaves the reader just past it, ready for the caller's
        // next token.
        reader.endObject();
        return data;
    }
}
