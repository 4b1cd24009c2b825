/*
 * Converts a CameraAck to and from a JSON object with "requestId" and "isSuccessful", field by
 * field through Gson's streaming API, and requires a requestId in both directions. A JSON null or
 * a value that is not an object reads as null. Unknown keys are skipped, and a repeated key
 * overwrites the earlier value.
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

import cameramodel.CameraAck;

public final class CameraAckAdapter extends TypeAdapter<CameraAck> {
    // The type token is resolved eagerly; the result is not kept.
    static {
        TypeToken.get(CameraAck.class);
    }




    public CameraAckAdapter(Gson gact) {
    }

    @Override
    public CameraAck read(JsonReader in) throws IOException {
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
        CameraAck msg = new CameraAck();
        while (in.hasNext()) {
            String nm = in.nextName();
            switch (nm) {
                case "requestId":
                  msg.requestId = TypeAdapters.STRING.read(in);
                  break;
                case "isSuccessful":
                  // The field's current value, taken from the freshly constructed CameraAck, is
                  // passed as the fallback for this read.
                  msg.isSuccessful = CommonAdapters.BooleanAdapter.readWithDefault(in, msg.isSuccessful);
                  break;
                default:
                  in.skipValue();
                  break;
            }
        }
        in.endObject();
        // This check runs only after the whole object is consumed, so {"isSuccessful":true} or
        // {"requestId":null} is still read to the end and then fails.
        if (msg.requestId == null) {
            throw new IOException("requestId cannot be null");
        }
        return msg;
    }

    @Override
    public void write(JsonWriter out, CameraAck msg) throws IOException {
        if (msg == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("requestId");
        String tmpID = msg.requestId;
        if (tmpID != null) {
        } else {
            // Write enforces the same rule as read, and the "requestId" name is already on the
            // writer when this throws.
            throw new IOException("requestId cannot be null");
        }
        TypeAdapters.STRING.write(out, tmpID);
        out.name("isSuccessful");
        out.value(msg.isSuccessful);
        out.endObject();
    }
}
