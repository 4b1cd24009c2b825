/*
 * Maps app.consent.ConsentContext to a one-key JSON object, {"consent_context": text}, and back. A
 * JSON null or a null object passes through as null.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ConsentContext
extends TypeAdapter<app.consent.ConsentContext> {
    public static final TypeToken<app.consent.ConsentContext> TYPE_TOKEN = TypeToken.get(app.consent.ConsentContext.class);

    public ConsentContext(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter w, app.consent.ConsentContext consentContext) throws IOException {
        if (consentContext == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.name("consent_context");
        String contextText = consentContext.consentContext;
        if (contextText != null) {
            TypeAdapters.STRING.write(w, contextText);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public app.consent.ConsentContext read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        // A non-object token, for example a plain string "x", is skipped and null is returned, so
        // the whole parse does not fail.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        app.consent.ConsentContext consentContext = new app.consent.ConsentContext();
        while (r.hasNext()) {
            String _name = r.nextName();
            // For input {"a":1,"consent_context":"ok"}, the loop skips a and sets the text to
            // "ok". The continue is needed so the value already read is not followed by a second
            // skipValue on the next token.
            if ("consent_context".equals(_name)) {
                consentContext.consentContext = TypeAdapters.STRING.read(r);
                continue;
            }
            r.skipValue();
        }
        r.endObject();
        return consentContext;
    }
}
