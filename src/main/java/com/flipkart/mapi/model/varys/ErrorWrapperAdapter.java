/*
 * Reads and writes ErrorWrapper as a JSON object with one errorCode key, whose value is converted
 * by the ErrorCode adapter that the Gson instance supplies. Other keys are skipped on read, and
 * write emits errorCode even when it is null.
 */
package com.flipkart.mapi.model.varys;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import sms.ErrorWrapper;

import java.io.IOException;

public final class ErrorWrapperAdapter extends TypeAdapter<ErrorWrapper> {

    /**
     * Fetched through Gson rather than constructed, so any registered ErrorCode adapter is used,
     * such as the one this package's factory returns.
     */
    private final TypeAdapter<ErrorCode> errorCodeAdapter;

    static {
        // Resolves the type token at class load; the result is not kept.
        TypeToken.get(ErrorWrapper.class);
    }

    public ErrorWrapperAdapter(Gson gson) {
        errorCodeAdapter = gson.getAdapter(ErrorCodeAdapter.errorCodeToken);
    }

    @Override
    public ErrorWrapper read(JsonReader reader) throws IOException {

        final JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }

        // A non-object value is skipped and read as null, so a malformed wrapper does not abort
        // the enclosing parse.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final ErrorWrapper target = new ErrorWrapper();

        while (reader.hasNext()) {
            final String key = reader.nextName();
            switch (key) {

                case "errorCode":
                    // When the adapter is ErrorCodeAdapter, an unknown code string leaves
                    // errorCode null rather than failing.
                    target.errorCode = errorCodeAdapter.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return target;
    }

    @Override
    public void write(JsonWriter out, ErrorWrapper model) throws IOException {
        if (model == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("errorCode");
        ErrorCode errorCode = model.errorCode;
        // This null check keeps the nested adapter from ever receiving null.
        if (errorCode != null) {
            errorCodeAdapter.write(out, errorCode);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
