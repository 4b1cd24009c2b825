/*
 * Converts TimestampMeta to and from a JSON object whose keys differ from its field names.
 * interval goes to createdAt and maxAttempts to expiresAt, both as Longs through
 * CommonAdapters.LongAdapter, and message goes to the source string. write always emits the three
 * keys in that order. read takes them in any order and skips unknown keys.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.consent.TimestampMeta;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PollingMetaData
extends TypeAdapter<TimestampMeta> {
    public static final TypeToken<TimestampMeta> TYPE_TOKEN = TypeToken.get(TimestampMeta.class);

    public PollingMetaData(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter w, TimestampMeta meta) throws IOException {
        if (meta == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.name("interval");
        Long createdAt = meta.createdAt;
        if (createdAt != null) {
            // Long fields use LongAdapter from CommonAdapters rather than a standard Gson adapter,
            // both on write and on read.
            CommonAdapters.LongAdapter.write(w, createdAt);
        } else {
            w.nullValue();
        }
        w.name("maxAttempts");
        Long expiresAt = meta.expiresAt;
        if (expiresAt != null) {
            CommonAdapters.LongAdapter.write(w, expiresAt);
        } else {
            w.nullValue();
        }
        w.name("message");
        String source = meta.source;
        if (source != null) {
            TypeAdapters.STRING.write(w, source);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public TimestampMeta read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        // A non-object pollingMetaData, such as the number 3, is skipped and null is returned,
        // which leaves the response's session null.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        TimestampMeta meta = new TimestampMeta();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                case "interval": {
                    // Example: {"interval":2000,"maxAttempts":10} hands 2000 to LongAdapter for
                    // createdAt and 10 for expiresAt. It leaves source as the constructor set it.
                    meta.createdAt = CommonAdapters.LongAdapter.read(r);
                    break;
                }
                case "maxAttempts": {
                    meta.expiresAt = CommonAdapters.LongAdapter.read(r);
                    break;
                }
                case "message": {
                    meta.source = TypeAdapters.STRING.read(r);
                    break;
                }
                default: {
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return meta;
    }
}
