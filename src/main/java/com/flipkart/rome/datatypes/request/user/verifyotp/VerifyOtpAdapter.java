/*
 * Converts StoredPayload to and from a JSON object: "loginId" maps to label, "otpRequestId" to
 * token, "otp" to the char array buffer, and "churnEmailRequest" to active. label, token and
 * buffer are required in both directions and raise IOException when missing, while active may be
 * absent on input. Nothing is looked up from Gson: the strings use Gson's built-in string adapter,
 * and the other two fields use static helpers from CommonAdapters.
 */
package com.flipkart.rome.datatypes.request.user.verifyotp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import app.model13.StoredPayload;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.CharArrayAdapter;

public final class VerifyOtpAdapter extends TypeAdapter<StoredPayload> {
    // The type token is built when the class loads and is not kept.
    static {
        TypeToken.get(StoredPayload.class);
    }


    /**
     * Keeps nothing from the Gson instance, because every field is handled by a built-in or static
     * adapter.
     */
    public VerifyOtpAdapter(Gson context) {
    }

    /**
     * A JSON null or a non-object value returns null before any required-field check.
     */
    @Override public StoredPayload read(JsonReader reader) throws java.io.IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final StoredPayload target = new StoredPayload();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "otp": {
                    target.buffer = CharArrayAdapter.read(reader);
                    break;
                }
                case "otpRequestId": {
                    target.token = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "loginId": {
                    target.label = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "churnEmailRequest": {
                    // The helper also receives the field's current value. On the first occurrence
                    // of the key that is whatever a new StoredPayload holds, and on a repeated key
                    // it is the value read before.
                    target.active = BooleanAdapter
                        .read(reader, target.active);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Checks run after endObject in the order loginId, otpRequestId, otp, so an empty object
        // {} fails with "loginId cannot be null".
        if (target.label == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("loginId")
                .append(" cannot be null")
                .toString());
        }
        if (target.token == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("otpRequestId")
                .append(" cannot be null")
                .toString());
        }
        if (target.buffer == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("otp")
                .append(" cannot be null")
                .toString());
        }
        return target;
    }

    @Override public void write(JsonWriter writer, StoredPayload source) throws java.io.IOException {
        if (source == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("loginId");
        String loginIdValue = source.label;
        // A null label throws after beginObject and the name have been written, so the caller gets
        // an IOException and the writer holds a partial object.
        if (loginIdValue == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("loginId")
                .append(" cannot be null")
                .toString());
        }
        TypeAdapters.STRING.write(writer, loginIdValue);
        writer.name("churnEmailRequest");
        // active is written directly to the writer with no null branch, unlike the string and
        // array fields.
        writer.value(source.active);
        writer.name("otpRequestId");
        String otpRequestIdValue = source.token;
        if (otpRequestIdValue == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("otpRequestId")
                .append(" cannot be null")
                .toString());
        }
        TypeAdapters.STRING.write(writer, otpRequestIdValue);
        writer.name("otp");
        char[] otpValue = source.buffer;
        if (otpValue == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("otp")
                .append(" cannot be null")
                .toString());
        }
        // The char array is written through the same CharArrayAdapter that read uses for "otp".
        CharArrayAdapter.write(writer, otpValue);
        writer.endObject();
    }
}
