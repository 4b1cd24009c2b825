/*
 * Converts IdentityInfo to and from a JSON object with three string keys, requestId, userId and
 * otp, all of them required. write emits them in that order and throws IOException at the first
 * null field, which leaves the writer mid-object. read accepts the keys in any order and skips
 * unknown ones. After closing the object, it throws if any of the three is absent or null. A JSON
 * null or a non-object input reads as null rather than failing.
 */
package com.flipkart.rome.datatypes.response.user.otp.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import otp.IdentityInfo;

/**
 * Gson type adapter for {@link IdentityInfo}
 */
public final class OtpVerifyRequestAdapter extends TypeAdapter<IdentityInfo> {

    /**
     * Public token for IdentityInfo, created once at class load.
     */
    public static final TypeToken<IdentityInfo> typeToken = TypeToken.get(IdentityInfo.class);

    public OtpVerifyRequestAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, IdentityInfo value) throws IOException {
        // A null value is written as a JSON null, so the required-field checks apply only to
        // non-null objects.
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Each required field is checked just before it is written. A null userId therefore fails
        // after requestId is already in the output.
        final String requestId = value.requestId;
        out.name("requestId");
        if (requestId != null) {
            TypeAdapters.STRING.write(out, requestId);
        } else {
            throw new IOException("requestId cannot be null");
        }

        final String userId = value.userId;
        out.name("userId");
        if (userId != null) {
            TypeAdapters.STRING.write(out, userId);
        } else {
            throw new IOException("userId cannot be null");
        }

        final String otp = value.otp;
        out.name("otp");
        if (otp != null) {
            TypeAdapters.STRING.write(out, otp);
        } else {
            throw new IOException("otp cannot be null");
        }

        out.endObject();
    }

    @Override
    public IdentityInfo read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
        } else {
            in.skipValue();
            return null;
        }

        final IdentityInfo target = new IdentityInfo();

        // Repeated keys overwrite earlier values, and a JSON null for any key stores null there.
        while (in.hasNext()) {
            final String name = in.nextName();

            switch (name) {
                case "requestId":
                    target.requestId = TypeAdapters.STRING.read(in);
                    break;
                case "userId":
                    target.userId = TypeAdapters.STRING.read(in);
                    break;
                case "otp":
                    target.otp = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        // Closing the object first keeps the reader consistent before any exception is thrown.
        in.endObject();

        // For example, {"requestId":"r","userId":"u"} parses fully, then fails here on otp. With
        // several fields missing, the first in this order is reported.
        if (target.requestId == null) {
            throw new IOException("requestId cannot be null");
        }

        if (target.userId == null) {
            throw new IOException("userId cannot be null");
        }

        if (target.otp == null) {
            throw new IOException("otp cannot be null");
        }

        return target;
    }

}
