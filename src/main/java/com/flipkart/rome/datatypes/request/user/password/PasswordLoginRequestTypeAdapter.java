/*
 * Serializes Credentials to and from a JSON login request of seven keys, where password and otp
 * are char arrays and the rest are strings. read fills a fresh Credentials from whatever keys
 * appear, then checks four required fields once the whole object is consumed. write emits all
 * seven keys in a fixed order and throws on the same four fields when they are null. The JSON
 * names do not match the fields they fill, for instance "loginId" sets email and "otp" sets pin,
 * and read and write must agree on that mapping.
 */
package com.flipkart.rome.datatypes.request.user.password;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import com.vimeo.stag.KnownTypeAdapters.PrimitiveCharArrayAdapter;
import app.credentials.Credentials;

import java.io.IOException;

public final class PasswordLoginRequestTypeAdapter extends TypeAdapter<Credentials> {

    private static final TypeToken<Credentials> UNCACHED_TYPE_INFO = TypeToken.get(Credentials.class);
    public PasswordLoginRequestTypeAdapter(Gson context) {

    }

    @Override
    public Credentials read(JsonReader reader) throws IOException {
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
        Credentials builder = new Credentials();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each known key assigns one field, a repeated key keeps its last value, and unknown
            // keys are skipped.
            switch (name) {


                // password and otp go through PrimitiveCharArrayAdapter, unlike the other fields, which use
                // STRING.
                case "password":
                    builder.password = PrimitiveCharArrayAdapter.read(reader);
                    break;


                case "emailOtp":
                    builder.username = TypeAdapters.STRING.read(reader);
                    break;


                case "loginId":
                    builder.email = TypeAdapters.STRING.read(reader);
                    break;


                case "otpRequestId":
                    builder.phone = TypeAdapters.STRING.read(reader);
                    break;


                case "otp":
                    builder.pin = PrimitiveCharArrayAdapter.read(reader);
                    break;


                case "churnLoginId":
                    builder.token = TypeAdapters.STRING.read(reader);
                    break;


                case "emailOtpRequestId":
                    builder.region = TypeAdapters.STRING.read(reader);
                    break;


                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // These checks run only after endObject, so the full object is consumed before an
        // IOException reports the first missing field. They run in the order password, loginId,
        // otpRequestId, otp, so an input holding only "loginId" and "otp" fails on password.
        if (builder.password == null) {
            throw new IOException("password cannot be null");
        }
        if (builder.email == null) {
            throw new IOException("loginId cannot be null");
        }
        if (builder.phone == null) {
            throw new IOException("otpRequestId cannot be null");
        }
        if (builder.pin == null) {
            throw new IOException("otp cannot be null");
        }

        return builder;
    }


    @Override
    public void write(JsonWriter w, Credentials value) throws IOException {
        if (value == null) {
            w.nullValue();
            return;
        }
        w.beginObject();

        w.name("password");
        // The key has already been written when this check throws, so the writer is left inside an
        // open object and the output so far is incomplete.
        if (value.password == null) {
            throw new IOException("password cannot be null");
        }
        
        PrimitiveCharArrayAdapter.write(w, value.password);
        
        // Optional strings are written as JSON null rather than left out.
        w.name("emailOtp");
        if (value.username != null) {

            TypeAdapters.STRING.write(w, value.username);

        } else {
            w.nullValue();
        }

        w.name("loginId");
        if (value.email == null) {
            throw new IOException("loginId cannot be null");
        }
        
        TypeAdapters.STRING.write(w, value.email);
        
        w.name("otpRequestId");
        if (value.phone == null) {
            throw new IOException("otpRequestId cannot be null");
        }
        
        TypeAdapters.STRING.write(w, value.phone);
        
        w.name("otp");
        if (value.pin == null) {
            throw new IOException("otp cannot be null");
        }
        
        PrimitiveCharArrayAdapter.write(w, value.pin);
        
        w.name("churnLoginId");
        if (value.token != null) {

            TypeAdapters.STRING.write(w, value.token);

        } else {
            w.nullValue();
        }

        w.name("emailOtpRequestId");
        if (value.region != null) {

            TypeAdapters.STRING.write(w, value.region);

        } else {
            w.nullValue();
        }
        w.endObject();
    }
}
