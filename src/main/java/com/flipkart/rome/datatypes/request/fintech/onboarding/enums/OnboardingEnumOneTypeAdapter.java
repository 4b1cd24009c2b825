/*
 * Maps OnboardingEnumOne to and from JSON as an object with no recognised members. Reading accepts
 * an object, skips every member in it and returns a new OnboardingEnumOne, so {"a":1} and {} give
 * equivalent results. A JSON null or any non-object value, such as a string, yields null. Writing
 * produces {} for any non-null value and a JSON null for null.
 */
package com.flipkart.rome.datatypes.request.fintech.onboarding.enums;

import app.stub2.OnboardingEnumOne;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class OnboardingEnumOneTypeAdapter extends TypeAdapter<OnboardingEnumOne> {

    static {
        TypeToken.get(OnboardingEnumOne.class);
    }

    public OnboardingEnumOneTypeAdapter(Gson gsonContext) {
    }

    @Override
    public OnboardingEnumOne read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        OnboardingEnumOne onboardingEnumOne = new OnboardingEnumOne();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The switch has only a default branch, so each member's value is skipped whatever its
            // name.
            switch (name) {
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return onboardingEnumOne;
    }

    @Override
    public void write(JsonWriter writer, OnboardingEnumOne value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
