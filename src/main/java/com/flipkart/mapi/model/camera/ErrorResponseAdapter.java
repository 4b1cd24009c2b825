/*
 * Converts an ErrorResponse to and from a JSON object holding requestId, isSuccessful, errorCode
 * and errorMessage, field by field with Gson's streaming API. read and write share one rule set:
 * requestId and errorCode must be non-null, and errorMessage may be null. isSuccessful is always
 * present in the output. A JSON null or non-object reads as null, and unknown keys are skipped.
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

import cameramodel.ErrorResponse;

public final class ErrorResponseAdapter extends
    TypeAdapter<ErrorResponse> {
    // The type token is resolved eagerly; the result is not kept.
    static {
        TypeToken.get(ErrorResponse.class);
    }


    public ErrorResponseAdapter(Gson gact) {
    }


    @Override
    public ErrorResponse read(JsonReader in) throws IOException {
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
        ErrorResponse msg = new ErrorResponse();
        while (in.hasNext()) {
            String nm = in.nextName();
            // Keys can arrive in any order, and when a key repeats the last occurrence wins.
            switch (nm) {
                case "requestId":
                  msg.requestId = TypeAdapters.STRING.read(in);
                  break;
                case "isSuccessful":
                  msg.isSuccessful = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.isSuccessful);
                  break;
                case "errorCode":
                  msg.errorCode = TypeAdapters.STRING.read(in);
                  break;
                case "errorMessage":
                  msg.errorMessage = TypeAdapters.STRING.read(in);
                  break;
                default:
                  in.skipValue();
                  break;
            }
        }
        in.endObject();
        // Required fields are checked after endObject, so {"requestId":"r","errorMessage":"m"} is
        // consumed fully and then fails with "errorCode cannot be null".
        if (msg.requestId == null) {
            throw new IOException("requestId cannot be null");
        }
        if (msg.errorCode == null) {
            throw new IOException("errorCode cannot be null");
        }
        return msg;
    }

    @Override
    public void write(JsonWriter out, ErrorResponse msg) throws IOException {
        if (msg == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("requestId");
        String tmpID = msg.requestId;
        if (tmpID != null) {
        } else {
            throw new IOException("requestId cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpID);
        out.name("isSuccessful");
        out.value(msg.isSuccessful);
        out.name("errorCode");
        String tmpname = msg.errorCode;
        if (tmpname != null) {
        } else {
            // A null errorCode throws after the "errorCode" name is already on the writer.
            throw new IOException("errorCode cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpname);
        out.name("errorMessage");
        String tmpmsg = msg.errorMessage;
        // errorMessage is optional, so a null goes through nullValue instead of failing.
        if (tmpmsg != null) {
            TypeAdapters.STRING.write(out, tmpmsg);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
