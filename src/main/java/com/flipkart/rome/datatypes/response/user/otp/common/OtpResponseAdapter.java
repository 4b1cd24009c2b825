/*
 * Converts OtpGenerateResponse to and from JSON. It requires smsServers, requestId and otpRegex,
 * while message and emailMask may be null. write emits six keys in a fixed order and throws
 * IOException on reaching a missing required field. read fills a new object from keys in any order
 * and checks the three required fields only after the whole object has been consumed.
 * remainingAttempts is a primitive int, so it is always present on output.
 */
package com.flipkart.rome.datatypes.response.user.otp.common;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import otp.OtpGenerateResponse;

/**
 * Gson type adapter for {@link OtpGenerateResponse}
 */
public final class OtpResponseAdapter extends TypeAdapter<OtpGenerateResponse> {

    // Resolves the type token when the class is loaded.
    static {
        TypeToken.get(OtpGenerateResponse.class);
    }

    public OtpResponseAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, OtpGenerateResponse value) throws IOException {
        // A null response is written as a JSON null, and no required-field checks run.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        final String message = value.message;
        out.name("message");
        if (message != null) {
            TypeAdapters.STRING.write(out, message);
        } else {
            out.nullValue();
        }

        // The exception is thrown after the key name and the earlier fields have been written. The
        // JsonWriter is then left inside an unfinished object, so its output up to that point is
        // incomplete.
        final String smsServers = value.smsServers;
        out.name("smsServers");
        if (smsServers != null) {
            TypeAdapters.STRING.write(out, smsServers);
        } else {
            throw new IOException("smsServers cannot be null");
        }

        final String requestId = value.requestId;
        out.name("requestId");
        if (requestId != null) {
            TypeAdapters.STRING.write(out, requestId);
        } else {
            throw new IOException("requestId cannot be null");
        }

        final String emailMask = value.emailMask;
        out.name("emailMask");
        if (emailMask != null) {
            TypeAdapters.STRING.write(out, emailMask);
        } else {
            out.nullValue();
        }

        final String otpRegex = value.otpRegex;
        out.name("otpRegex");
        if (otpRegex != null) {
            TypeAdapters.STRING.write(out, otpRegex);
        } else {
            throw new IOException("otpRegex cannot be null");
        }

        // As a primitive int, this value is written as a JSON number even when it was never set.
        final int remainingAttempts = value.remainingAttempts;
        out.name("remainingAttempts");
        out.value(remainingAttempts);

        out.endObject();
    }

    @Override
    public OtpGenerateResponse read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped and yields null, so the required-field checks below apply
        // only when the input is an object.
        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
        } else {
            in.skipValue();
            return null;
        }

        final OtpGenerateResponse target = new OtpGenerateResponse();

        while (in.hasNext()) {
            final String name = in.nextName();

            // A JSON null for a string key stores null. For the required fields, that null is
            // rejected by the checks after endObject.
            switch (name) {
                case "message":
                    target.message = TypeAdapters.STRING.read(in);
                    break;
                case "smsServers":
                    target.smsServers = TypeAdapters.STRING.read(in);
                    break;
                case "requestId":
                    target.requestId = TypeAdapters.STRING.read(in);
                    break;
                case "emailMask":
                    target.emailMask = TypeAdapters.STRING.read(in);
                    break;
                case "otpRegex":
                    target.otpRegex = TypeAdapters.STRING.read(in);
                    break;
                case "remainingAttempts":
                    // The reader and the current remainingAttempts are passed to
                    // CommonAdapters.IntegerAdapter.read, and its result replaces the field.
                    target.remainingAttempts = CommonAdapters.IntegerAdapter.read(in, target.remainingAttempts);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        // The object is fully consumed before validation. For example,
        // {"requestId":"r","otpRegex":"x"} parses to the end and then fails on the smsServers
        // check.
        in.endObject();

        // The checks run in order: smsServers, requestId, otpRegex. When several fields are
        // missing, only the first missing one is reported.
        if (target.smsServers == null) {
            throw new IOException("smsServers cannot be null");
        }

        if (target.requestId == null) {
            throw new IOException("requestId cannot be null");
        }

        if (target.otpRegex == null) {
            throw new IOException("otpRegex cannot be null");
        }

        return target;
    }

}
