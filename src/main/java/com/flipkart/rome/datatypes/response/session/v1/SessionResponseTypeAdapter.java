/*
 * Converts SessionResponse to and from JSON by hand with Gson's streaming reader and writer,
 * without reflection. write emits every field in a fixed order, with explicit nulls for absent
 * strings. read builds a fresh object from whichever known keys appear, in any order, and skips
 * the rest. Booleans and ts are read through CommonAdapters helpers, and strings through Gson's
 * built-in string adapter. The JSON key for loggedIn is isLoggedIn in both directions.
 */
package com.flipkart.rome.datatypes.response.session.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SessionResponseTypeAdapter extends TypeAdapter<SessionResponse> {

    /**
     * Token for SessionResponse, usable to look up this type's adapter from a Gson instance.
     */
    public static final TypeToken<SessionResponse> TYPE_TOKEN =
            TypeToken.get(SessionResponse.class);

    @SuppressWarnings("unchecked")
    public SessionResponseTypeAdapter(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter out, SessionResponse value) throws IOException {
        // A null object becomes JSON null rather than an empty object, and read turns that null
        // back into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Every field is written even when unset, so the output always has all fifteen keys;
        // primitives get their current value and null strings get an explicit null.
        out.beginObject();
        out.name("vid");
        {
            String fieldValue = value.vid;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("firstName");
        {
            String fieldValue = value.firstName;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("lastName");
        {
            String fieldValue = value.lastName;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("accountId");
        {
            String fieldValue = value.accountId;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("nsid");
        {
            String fieldValue = value.nsid;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        // Primitive fields cannot be null, so they are written directly; a new object yields false
        // here.
        out.name("flipkartFirstUser");
        {
            boolean fieldValue = value.flipkartFirstUser;
            out.value(fieldValue);
        }
        out.name("secureToken");
        {
            String fieldValue = value.secureToken;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        // The key differs from the field name, and read matches this same key, so a round trip
        // keeps the value.
        out.name("isLoggedIn");
        {
            boolean fieldValue = value.loggedIn;
            out.value(fieldValue);
        }
        out.name("sn");
        {
            String fieldValue = value.sn;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("asn");
        {
            String fieldValue = value.asn;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("email");
        {
            String fieldValue = value.email;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        // Written as a JSON integer, so 1500 stays 1500 with no decimal point.
        out.name("ts");
        {
            long fieldValue = value.ts;
            out.value(fieldValue);
        }
        out.name("twoFa");
        {
            boolean fieldValue = value.twoFa;
            out.value(fieldValue);
        }
        out.name("at");
        {
            String fieldValue = value.at;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.name("rt");
        {
            String fieldValue = value.rt;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
            } else {
                out.nullValue();
            }
        }
        out.endObject();
    }

    @Override
    public SessionResponse read(JsonReader in) throws IOException {
        // Peeking chooses the branch without consuming the token; each branch then consumes
        // exactly one value, which keeps the reader aligned for whatever follows.
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any other value, such as a string or an array, is skipped whole and yields null rather
        // than an exception; for example, the input [1,2] is consumed and read returns null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        // Keys missing from the JSON leave the Java defaults: null strings, false booleans and a
        // ts of 0.
        SessionResponse token_ = new SessionResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            // Keys may arrive in any order, and if one repeats, the later value overwrites the
            // earlier one.
            switch (name) {
                case "vid":
                    token_.vid = TypeAdapters.STRING.read(in);
                    break;
                case "firstName":
                    token_.firstName = TypeAdapters.STRING.read(in);
                    break;
                case "lastName":
                    token_.lastName = TypeAdapters.STRING.read(in);
                    break;
                case "accountId":
                    token_.accountId = TypeAdapters.STRING.read(in);
                    break;
                case "nsid":
                    token_.nsid = TypeAdapters.STRING.read(in);
                    break;
                case "flipkartFirstUser":
                    // The helper gets the reader together with the field's current value, which is
                    // false on a new object.
                    token_.flipkartFirstUser =
                            CommonAdapters.BooleanAdapter.read(in, token_.flipkartFirstUser);
                    break;
                case "secureToken":
                    token_.secureToken = TypeAdapters.STRING.read(in);
                    break;
                case "isLoggedIn":
                    token_.loggedIn = CommonAdapters.BooleanAdapter.read(in, token_.loggedIn);
                    break;
                case "sn":
                    token_.sn = TypeAdapters.STRING.read(in);
                    break;
                case "asn":
                    token_.asn = TypeAdapters.STRING.read(in);
                    break;
                case "email":
                    token_.email = TypeAdapters.STRING.read(in);
                    break;
                case "ts":
                    // As with the booleans, the current value, 0 on a new object, is passed to the
                    // number helper.
                    token_.ts = CommonAdapters.NumberAdapter.read(in, token_.ts);
                    break;
                case "twoFa":
                    token_.twoFa = CommonAdapters.BooleanAdapter.read(in, token_.twoFa);
                    break;
                case "at":
                    token_.at = TypeAdapters.STRING.read(in);
                    break;
                case "rt":
                    token_.rt = TypeAdapters.STRING.read(in);
                    break;
                // The value of an unknown key must be skipped, or the next nextName call would
                // meet a value instead of a name and throw.
                default:
                    in.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so that the caller's reader sits just after this object.
        in.endObject();
        return token_;
    }
}
