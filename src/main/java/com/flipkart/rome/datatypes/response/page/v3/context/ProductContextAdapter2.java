/*
 * Converts a SimpleResponse to and from a JSON object, reading keys in any order and writing six
 * keys in a fixed order. The tracking adapter is fetched from the supplied Gson once in the
 * constructor and reused by both directions. "type" is the only key that must be present; every
 * other field may be absent or null.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import app.network.response.SimpleResponse;
import tracking.FdpEventTracking;

import com.flipkart.rome.datatypes.response.tracking.EventsDataAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductContextAdapter2 extends TypeAdapter<SimpleResponse> {
    private final TypeAdapter<FdpEventTracking> trackingAdapter;

    // Resolves the model's type token when this adapter class is initialised.
    static {
        TypeToken.get(SimpleResponse.class);
    }

    public ProductContextAdapter2(Gson context) {
        this.trackingAdapter = context.getAdapter(EventsDataAdapter.TYPE_TOKEN);
    }

    public SimpleResponse read(JsonReader in) throws IOException {
        // A JSON null yields null, and any other non-object value is skipped whole and also yields
        // null, with no error raised.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            SimpleResponse res = new SimpleResponse();

            while(in.hasNext()) {
                String name = in.nextName();
                // Keys fill differently named fields, for example "productId" fills code and
                // "fetchId" fills description. Unknown keys are skipped, and a repeated key keeps
                // its last value.
                switch(name) {
                    case "productId":
                        res.code = TypeAdapters.STRING.read(in);
                        break;
                    case "fetchId":
                        res.description = TypeAdapters.STRING.read(in);
                        break;
                    case "fdpEventTracking":
                        res.meta = this.trackingAdapter.read(in);
                        break;
                    case "bu":
                        res.message = TypeAdapters.STRING.read(in);
                        break;
                    case "type":
                        res.messageType = TypeAdapters.STRING.read(in);
                        break;
                    case "isNewUser":
                        res.newUser = TypeAdapters.BOOLEAN.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();
            // Checked only once the object is fully consumed, so {"bu":"x"} is read to the end and
            // then rejected. An explicit JSON null for "type" is rejected the same way.
            if (res.messageType == null) {
                throw new IOException("type cannot be null");
            } else {
                return res;
            }
        }
    }

    public void write(JsonWriter out, SimpleResponse msg) throws IOException {
        if (msg == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("type");
            // The check follows out.name("type"), so on failure the writer is left inside an
            // opened object with a name that has no value.
            if (msg.messageType == null) {
                throw new IOException("type cannot be null");
            } else {
                TypeAdapters.STRING.write(out, msg.messageType);
                out.name("bu");
                if (msg.message != null) {
                    TypeAdapters.STRING.write(out, msg.message);
                } else {
                    out.nullValue();
                }

                out.name("isNewUser");
                if (msg.newUser != null) {
                    TypeAdapters.BOOLEAN.write(out, msg.newUser);
                } else {
                    out.nullValue();
                }

                out.name("fdpEventTracking");
                if (msg.meta != null) {
                    this.trackingAdapter.write(out, msg.meta);
                } else {
                    out.nullValue();
                }

                // Unset optional fields are written as JSON null rather than left out, so a
                // successful write lists all six keys.
                out.name("productId");
                if (msg.code != null) {
                    TypeAdapters.STRING.write(out, msg.code);
                } else {
                    out.nullValue();
                }

                out.name("fetchId");
                if (msg.description != null) {
                    TypeAdapters.STRING.write(out, msg.description);
                } else {
                    out.nullValue();
                }

                out.endObject();
            }
        }
    }
}
