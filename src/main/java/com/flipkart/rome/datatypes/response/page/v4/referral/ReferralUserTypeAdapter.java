/*
 * Reads and writes a NameValueItem as a JSON object of three strings for Gson, with "type"
 * required in both directions. Its TYPE_TOKEN is the token the referral details adapters pass to
 * Gson to fetch their user details adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.section.NameValueItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ReferralUserTypeAdapter
        extends TypeAdapter<NameValueItem> {

    public static final TypeToken<NameValueItem> TYPE_TOKEN = TypeToken.get(NameValueItem.class);


    public ReferralUserTypeAdapter(final Gson gson) {
    }


    @Override
    public NameValueItem read(final JsonReader in)
            throws IOException {
        // The peeked token picks the branch and is left for that branch to consume.
        final JsonToken peek = in.peek();

        if (null == peek) {
            in.skipValue();
            return null;
        }

        switch (peek) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                final NameValueItem value = new NameValueItem();
                while (in.hasNext()) {
                    final String name = in.nextName();
                    // Keys can arrive in any order; a JSON null for userId or userName leaves that
                    // field null.
                    switch (name) {
                        case "type":
                            value.type = TypeAdapters.STRING.read(in);
                            break;
                        case "userId":
                            value.userId = TypeAdapters.STRING.read(in);
                            break;
                        case "userName":
                            value.userName = TypeAdapters.STRING.read(in);
                            break;
                        // Extra keys are skipped with their values, so the object may carry more
                        // than these three fields.
                        default:
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                // {"userId":"u1"} fails here, while {"type":"t"} gives a model with userId and
                // userName null.
                if (value.type == null) {
                    throw new IOException("type cannot be null");
                }
                return value;
            // Anything other than an object or null, such as an array, is consumed and read as
            // null.
            default:
                in.skipValue();
                break;
        }

        return null;
    }

    @Override
    public void write(final JsonWriter out, final NameValueItem value)
            throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // type comes first and must be set; otherwise the method throws before userId or userName
        // is written.
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("userId");
        if(value.userId != null) {
            TypeAdapters.STRING.write(out, value.userId);
        } else {
            out.nullValue();
        }
        out.name("userName");
        if(value.userName != null) {
            TypeAdapters.STRING.write(out, value.userName);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
