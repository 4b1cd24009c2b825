/*
 * Converts a credential object to and from a JSON object using Gson's streaming reader and writer.
 * The keys loginId, password, otp, otpRequestId and emailId map onto the fields username, secret,
 * salt, sessionId and hash. Reading returns null for a JSON null or any non-object value and skips
 * unknown keys. Reading and writing both reject an object that lacks any of the four mandatory
 * fields; only emailId may be unset. The factory in this package returns this adapter when Gson
 * asks for CredentialData.
 */
package com.flipkart.rome.datatypes.request.user.signup.common;

import adapters.CommonAdapters;
import adapters.CommonAdapters.CharArrayAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.credential.CredentialData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SignupCredentialsTypeAdapter extends TypeAdapter<CredentialData> {
    private static final TypeToken<CredentialData> TYPE_TOKEN = TypeToken.get(CredentialData.class);

    /**
     * The Gson context is not used, because every field goes through a fixed string or char-array
     * adapter.
     */
    public SignupCredentialsTypeAdapter(final Gson context) {
    }

    @Override
    public CredentialData read(final JsonReader reader) throws IOException {
        // Peeking does not consume the token, so the method can branch on it. A null token is
        // consumed and gives null. Any other non-object value, such as a bare string or an array,
        // is skipped whole and also gives null, which leaves the reader positioned after it.
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final CredentialData res = new CredentialData();
        // Keys may come in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped so extra fields do not stop parsing.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "loginId":
                    res.username = TypeAdapters.STRING.read(reader);
                    break;
                case "password":
                    res.secret = CommonAdapters.CharArrayAdapter.read(reader);
                    break;
                case "otp":
                    res.salt = CharArrayAdapter.read(reader);
                    break;
                case "otpRequestId":
                    res.sessionId = TypeAdapters.STRING.read(reader);
                    break;
                case "emailId":
                    res.hash = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // The checks run only after endObject, so the whole object is consumed before any failure.
        // The first missing field in the order password, loginId, otpRequestId, otp sets the
        // message. An explicit JSON null for loginId or otpRequestId also fails, because Gson's
        // string adapter reads it as null.
        reader.endObject();
        if (res.secret == null) {
            throw new IOException("password cannot be null");
        }
        if (res.username == null) {
            throw new IOException("loginId cannot be null");
        }
        if (res.sessionId == null) {
            throw new IOException("otpRequestId cannot be null");
        }
        if (res.salt == null) {
            throw new IOException("otp cannot be null");
        }
        return res;
    }

    @Override
    public void write(final JsonWriter writer, final CredentialData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Output key order is fixed (password, loginId, otpRequestId, otp, emailId) and does not
        // depend on the order in which the keys were read.
        writer.beginObject();
        writer.name("password");
        if (value.secret == null) {
            throw new IOException("password cannot be null");
        }
        CharArrayAdapter.write(writer, value.secret);
        writer.name("loginId");
        if (value.username == null) {
            throw new IOException("loginId cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.username);
        writer.name("otpRequestId");
        if (value.sessionId == null) {
            throw new IOException("otpRequestId cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.sessionId);
        writer.name("otp");
        if (value.salt == null) {
            throw new IOException("otp cannot be null");
        }
        CharArrayAdapter.write(writer, value.salt);
        // emailId is the only optional key. An unset hash goes through nullValue, so whether the
        // key appears depends on the writer's serializeNulls setting.
        writer.name("emailId");
        if (value.hash != null) {
            TypeAdapters.STRING.write(writer, value.hash);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
