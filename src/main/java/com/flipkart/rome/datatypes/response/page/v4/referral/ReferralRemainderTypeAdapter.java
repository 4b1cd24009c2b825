/*
 * Reads and writes a ValueItem as a flat JSON object for Gson. It needs no nested Gson adapters:
 * five fields are strings handled by Gson's built-in string adapter, and referralProgramId goes
 * through GsonAdapters.LongAdapter2. read takes keys in any order, skips unknown ones and requires
 * "type". write puts "type" first and then follows a fixed field order.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.section.ValueItem;

import adapters.GsonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ReferralRemainderTypeAdapter
        extends TypeAdapter<ValueItem> {

    /**
     * Built once and shared, so code elsewhere can fetch the adapter registered for ValueItem
     * through Gson.getAdapter with it.
     */
    public static final TypeToken<ValueItem> TYPE_TOKEN = TypeToken.get(ValueItem.class);


    public ReferralRemainderTypeAdapter(final Gson gson) {
    }


    @Override
    public ValueItem read(final JsonReader in)
            throws IOException {
        // Peeking decides the branch without consuming the token.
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
                final ValueItem value = new ValueItem();
                while (in.hasNext()) {
                    final String name = in.nextName();
                    // Matching ignores key order; a key seen twice keeps its later value, and each
                    // string field reads a JSON null as null.
                    switch (name) {
                        case "type":
                            value.type = TypeAdapters.STRING.read(in);
                            break;
                        case "remainderText":
                            value.remainderText = TypeAdapters.STRING.read(in);
                            break;
                        case "remainderImageUrl":
                            value.remainderImageUrl = TypeAdapters.STRING.read(in);
                            break;
                        case "remainderReferralLink":
                            value.remainderReferralLink = TypeAdapters.STRING.read(in);
                            break;
                        case "referralId":
                            value.referralId = TypeAdapters.STRING.read(in);
                            break;
                        // referralProgramId is the only non-string field; its parsing rules are
                        // those of LongAdapter2.
                        case "referralProgramId":
                            value.referralProgramId = GsonAdapters.LongAdapter2.read(in);
                            break;
                        // Anything not listed above is skipped along with its full value.
                        default:
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                // Enforced after the whole object is read; e.g. {"remainderText":"hi"} throws,
                // while {"type":"t"} returns a model whose other five fields are null.
                if (value.type == null) {
                    throw new IOException("type cannot be null");
                }
                return value;
            default:
                // Non-object values such as arrays or strings are skipped and mapped to null.
                in.skipValue();
                break;
        }

        return null;
    }

    @Override
    public void write(final JsonWriter out, final ValueItem value)
            throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // A null type throws once the "type" key has been given to the writer, so no other field
        // of this object is written.
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        // The write order (referralId, referralProgramId, then the three remainder fields) differs
        // from the read switch; read accepts either order.
        out.name("referralId");
        if(value.referralId != null) {
            TypeAdapters.STRING.write(out, value.referralId);
        } else {
            out.nullValue();
        }
        out.name("referralProgramId");
        if(value.referralProgramId != null) {
            GsonAdapters.LongAdapter2.write(out, value.referralProgramId);
        } else {
            out.nullValue();
        }
        out.name("remainderText");
        if(value.remainderText != null) {
            TypeAdapters.STRING.write(out, value.remainderText);
        } else {
            out.nullValue();
        }
        out.name("remainderImageUrl");
        if(value.remainderImageUrl != null) {
            TypeAdapters.STRING.write(out, value.remainderImageUrl);
        } else {
            out.nullValue();
        }
        out.name("remainderReferralLink");
        if(value.remainderReferralLink != null) {
            TypeAdapters.STRING.write(out, value.remainderReferralLink);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
