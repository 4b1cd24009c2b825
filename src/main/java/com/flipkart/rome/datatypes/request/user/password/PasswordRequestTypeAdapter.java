/*
 * Serializes SecureSettings as a JSON object of seven fields, four of them required: password and
 * otp, both handled by GsonAdapters.CharArrayAdapter, and the strings loginId and otpRequestId.
 * The optional strings emailOtp, churnLoginId and emailOtpRequestId are written as JSON null when
 * absent. write checks each required field as it reaches it and can throw partway through the
 * object. read accepts keys in any order, skips unknown ones and checks the required fields only
 * after the object is closed.
 */
package com.flipkart.rome.datatypes.request.user.password;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.GsonAdapters;
import app.secure.SecureSettings;

public final class PasswordRequestTypeAdapter extends TypeAdapter<SecureSettings> {
    private static final String PASSWORD = "password";
    private static final String EMAILOTP = "emailOtp";
    private static final String LOGINID = "loginId";
    private static final String OTPREQUESTID = "otpRequestId";
    private static final String OTP = "otp";
    private static final String CHURNLOGINID = "churnLoginId";
    private static final String EMAILOTPREQUESTID = "emailOtpRequestId";

    public PasswordRequestTypeAdapter(Gson gson) {
    }

    static {
        TypeToken.get(SecureSettings.class);
    }

    @Override
    public void write(JsonWriter out, SecureSettings value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in a fixed order. A null loginId therefore throws after password and
        // emailOtp have been written, and the output then holds an unfinished object.
        out.beginObject();
        out.name(PASSWORD);
        if (value.password != null) {
            GsonAdapters.CharArrayAdapter.write(out, value.password);
        } else {
            throw new IOException("password cannot be null");
        }
        out.name(EMAILOTP);
        if (value.emailOtp != null) {
            TypeAdapters.STRING.write(out, value.emailOtp);
        } else {
            out.nullValue();
        }
        out.name(LOGINID);
        if (value.loginId != null) {
            TypeAdapters.STRING.write(out, value.loginId);
        } else {
            throw new IOException("loginId cannot be null");
        }
        out.name(OTPREQUESTID);
        if (value.otpRequestId != null) {
            TypeAdapters.STRING.write(out, value.otpRequestId);
        } else {
            throw new IOException("otpRequestId cannot be null");
        }
        out.name(OTP);
        // password and otp use CharArrayAdapter for both write and read. A change to that
        // adapter's format changes both fields in both directions.
        if (value.otp != null) {
            GsonAdapters.CharArrayAdapter.write(out, value.otp);
        } else {
            throw new IOException("otp cannot be null");
        }
        out.name(CHURNLOGINID);
        if (value.churnLoginId != null) {
            TypeAdapters.STRING.write(out, value.churnLoginId);
        } else {
            out.nullValue();
        }
        out.name(EMAILOTPREQUESTID);
        if (value.emailOtpRequestId != null) {
            TypeAdapters.STRING.write(out, value.emailOtpRequestId);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    /**
     * Read an instance of {@code SecureSettings} from {@code in}.
     */
    @Override
    public SecureSettings read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SecureSettings instance = new SecureSettings();
        // Example: an object with password, loginId and otp but no otpRequestId is consumed
        // completely and then fails with "otpRequestId cannot be null".
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case (PASSWORD):
                    instance.password = GsonAdapters.CharArrayAdapter.read(in);
                    break;
                case (EMAILOTP):
                    instance.emailOtp = TypeAdapters.STRING.read(in);
                    break;
                case (LOGINID):
                    instance.loginId = TypeAdapters.STRING.read(in);
                    break;
                case (OTPREQUESTID):
                    instance.otpRequestId = TypeAdapters.STRING.read(in);
                    break;
                case (OTP):
                    instance.otp = GsonAdapters.CharArrayAdapter.read(in);
                    break;
                case (CHURNLOGINID):
                    instance.churnLoginId = TypeAdapters.STRING.read(in);
                    break;
                case (EMAILOTPREQUESTID):
                    instance.emailOtpRequestId = TypeAdapters.STRING.read(in);
                    break;
                default:
                    // Unknown keys are skipped whole, so extra members in the request do not cause
                    // a failure.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The checks run in a fixed order (password, loginId, otpRequestId, otp), so only the
        // first missing field is reported. The three optional fields are never checked.
        if (instance.password == null) {
            throw new IOException("password cannot be null");
        }

        if (instance.loginId == null) {
            throw new IOException("loginId cannot be null");
        }

        if (instance.otpRequestId == null) {
            throw new IOException("otpRequestId cannot be null");
        }

        if (instance.otp == null) {
            throw new IOException("otp cannot be null");
        }
        return instance;
    }
}
