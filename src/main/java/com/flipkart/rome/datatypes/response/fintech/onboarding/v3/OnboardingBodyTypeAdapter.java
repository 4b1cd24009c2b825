/*
 * Adapts OnboardingBody as a JSON object whose keys are all discarded. The switch in read has no
 * cases, so every non-null value is skipped and each null is consumed separately. write emits an
 * empty object for any non-null body. No delegates are taken from Gson.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import onboardingmodel.OnboardingBody;

/**
 * Reads and writes OnboardingBody, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class OnboardingBodyTypeAdapter extends TypeAdapter<OnboardingBody> {

    /**
     * Type token for OnboardingBody, the type this adapter handles.
     */
    public static final TypeToken<OnboardingBody> TYPE_TOKEN = TypeToken.get(OnboardingBody.class);


    public OnboardingBodyTypeAdapter(Gson gson) {
    }

    @Override
    public OnboardingBody read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A null gives null, and any other non-object value is skipped whole and also gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        OnboardingBody instance = new OnboardingBody();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null is read with nextNull and any other value with skipValue. The outcome is the
            // same, because no key sets a field.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, OnboardingBody value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The body is written as {} whatever its contents.
        out.beginObject();
        out.endObject();
    }
}
