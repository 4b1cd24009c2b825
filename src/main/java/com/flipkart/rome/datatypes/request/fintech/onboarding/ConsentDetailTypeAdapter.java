/*
 * Converts FacetValue objects to and from JSON objects with a consentType string and a
 * consentGiven flag. Neither field is required in either direction. The public type token is the
 * key other adapters in this package use to ask Gson for the FacetValue adapter.
 */
package com.flipkart.rome.datatypes.request.fintech.onboarding;

import adapters.CommonAdapters;

import facet.FacetValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ConsentDetailTypeAdapter extends TypeAdapter<FacetValue> {

    /**
     * LenderOnboardingTypeAdapter passes this token to Gson.getAdapter to get the element adapter
     * for consentDetails lists.
     */
    public static final TypeToken<FacetValue> consentDetailTypeToken = TypeToken.get(FacetValue.class);

    public ConsentDetailTypeAdapter(Gson gsonContext) {
    }

    /**
     * Returns null for a JSON null or any non-object value. Unknown keys are skipped, and a
     * missing consentType stays at FacetValue's default.
     */
    @Override
    public FacetValue read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FacetValue consentDetail = new FacetValue();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "consentType":
                    consentDetail.consentType = TypeAdapters.STRING.read(reader);
                    break;
                case "consentGiven":
                    consentDetail.consentGiven = CommonAdapters.BooleanAdapter.read(reader, consentDetail.consentGiven);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return consentDetail;
    }

    /**
     * For a non-null value, both keys are emitted in this order: consentType as a string or an
     * explicit null, then consentGiven through writer.value.
     */
    @Override
    public void write(JsonWriter writer, FacetValue value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("consentType");
        String consentType = value.consentType;
        if (consentType != null) {
            TypeAdapters.STRING.write(writer, consentType);
        } else {
            writer.nullValue();
        }
        writer.name("consentGiven");
        writer.value(value.consentGiven);
        writer.endObject();
    }
}
