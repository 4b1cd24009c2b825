/*
 * Converts WelbeNiaEvent to and from a JSON object with the keys token, latency, responseCode and
 * responseMsg, using Gson's streaming API. StagFactory returns this adapter only for
 * WelbeNiaEvent. Both directions check token before latency, so an event missing both is reported
 * as missing its token.
 */
package com.flipkart.shopsy.utils.payments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import app.welbenia.WelbeNiaEvent;

/**
 * Reads and writes WelbeNiaEvent as JSON; token and latency are required in both directions,
 * and an IOException is thrown when either is missing.
 */
public final class PaymentResponseAdapter extends TypeAdapter<WelbeNiaEvent> {
    static {
        TypeToken.get(WelbeNiaEvent.class);
    }

    /**
     * The Gson argument is not used.
     */
    public PaymentResponseAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, WelbeNiaEvent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Each name is written before its null check. When token or latency is null, the exception
        // comes after part of the object has already gone to the writer.
        out.name("token");
        if (value.getToken() != null) {
            TypeAdapters.STRING.write(out, value.getToken());
            out.name("latency");
            if (value.getLatency() != null) {
                adapters.CommonAdapters.LongAdapter.write(out, value.getLatency());
                // responseCode and responseMsg are optional. responseCode is written as it stands,
                // and a null responseMsg becomes an explicit JSON null.
                out.name("responseCode");
                out.value(value.getResponseCode());
                out.name("responseMsg");
                if (value.getResponseMsg() != null) {
                    TypeAdapters.STRING.write(out, value.getResponseMsg());
                } else {
                    out.nullValue();
                }
                out.endObject();
                return;
            }
            throw new IOException("getLatency() cannot be null");
        }
        throw new IOException("getToken() cannot be null");
    }

    @Override
    public WelbeNiaEvent read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            WelbeNiaEvent instance = new WelbeNiaEvent();
            while (in.hasNext()) {
                String name = in.nextName();
                // Keys may come in any order. Unknown keys are skipped, and a repeated key
                // overwrites the earlier value.
                switch (name) {
                    case "latency":
                        instance.setLatency(adapters.CommonAdapters.LongAdapter.read(in));
                        break;
                    case "token":
                        instance.setToken(TypeAdapters.STRING.read(in));
                        break;
                    case "responseCode":
                        // The new instance's current responseCode is passed to NumberAdapter2
                        // together with the reader.
                        instance.setResponseCode(adapters.CommonAdapters.NumberAdapter2.read(in, instance.getResponseCode()));
                        break;
                    case "responseMsg":
                        instance.setResponseMsg(TypeAdapters.STRING.read(in));
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            // The whole object is consumed before the required fields are checked, so the reader
            // sits past the object even when an exception is thrown.
            in.endObject();
            if (instance.getToken() == null) {
                throw new IOException("getToken() cannot be null");
            } else if (instance.getLatency() != null) {
                return instance;
            } else {
                throw new IOException("getLatency() cannot be null");
            }
        }
    }
}
