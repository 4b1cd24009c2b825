/*
 * Reads and writes a CaptureResponse as a JSON object with requestId, isSuccessful,
 * previewFilePath and capturedFilePath, using Gson's streaming API. The three string fields are
 * mandatory in both directions. isSuccessful is always written and, on read, falls back to the
 * value the new object already holds. Null or non-object input reads as null, and unknown keys are
 * skipped.
 */
package com.flipkart.mapi.model.camera;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import cameramodel.CaptureResponse;

public final class CaptureResponseAdapter extends TypeAdapter<CaptureResponse> {
    // The type token is resolved eagerly; the result is not kept.
    static {
        TypeToken.get(CaptureResponse.class);
    }




    public CaptureResponseAdapter(Gson gact) {
    }



    @Override
    public CaptureResponse read(JsonReader in) throws IOException {
        // A non-object value such as true is skipped as a whole and read as null, so the caller
        // gets null rather than an exception.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CaptureResponse msg = new CaptureResponse();
        while (in.hasNext()) {
            String nm = in.nextName();
            switch (nm) {
                case "requestId":
                  msg.requestId = TypeAdapters.STRING.read(in);
                  break;
                case "isSuccessful":
                  msg.isSuccessful = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.isSuccessful);
                  break;
                case "previewFilePath":
                  msg.previewFilePath = TypeAdapters.STRING.read(in);
                  break;
                case "capturedFilePath":
                  msg.capturedFilePath = TypeAdapters.STRING.read(in);
                  break;
                default:
                  in.skipValue();
                  break;
            }
        }
        in.endObject();
        // These checks run in field order after the object is closed.
        // {"requestId":"r","previewFilePath":"p"} fails on capturedFilePath, while an empty {}
        // fails on requestId first.
        if (msg.requestId == null) {
            throw new IOException("requestId cannot be null");
        }
        if (msg.previewFilePath == null) {
            throw new IOException("previewFilePath cannot be null");
        }
        if (msg.capturedFilePath == null) {
            throw new IOException("capturedFilePath cannot be null");
        }
        return msg;
    }

    @Override
    public void write(JsonWriter out, CaptureResponse msg) throws IOException {
        if (msg == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("requestId");
        String tmpID = msg.requestId;
        if (tmpID != null) {
        } else {
            // The write side mirrors the read rules, and a missing value aborts after the earlier
            // keys are already on the writer.
            throw new IOException("requestId cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpID);
        out.name("isSuccessful");
        // isSuccessful has no null branch and is written straight to the writer.
        out.value(msg.isSuccessful);
        out.name("previewFilePath");
        String tmpprevFile = msg.previewFilePath;
        if (tmpprevFile != null) {
        } else {
            throw new IOException("previewFilePath cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpprevFile);
        out.name("capturedFilePath");
        String tmpcapFile = msg.capturedFilePath;
        if (tmpcapFile != null) {
        } else {
            throw new IOException("capturedFilePath cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpcapFile);
        out.endObject();
    }
}
