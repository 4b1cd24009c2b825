/*
 * Converts a ConsentResponse to and from a JSON object with two nested objects.
 * dataPointConsentMetaData holds the payload and is handled by the ConsentPayload adapter.
 * pollingMetaData holds the session and is handled by the TimestampMeta adapter. The constructor
 * resolves both adapters once from Gson. One read here descends through ConsentScreen into each
 * banner adapter.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.consent.ConsentPayload;
import app.consent.ConsentResponse;
import app.consent.TimestampMeta;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OnboardingMetaData extends TypeAdapter<ConsentResponse> {
    private final TypeAdapter<ConsentPayload> dataPointConsentMetaDataAdapter;
    private final TypeAdapter<TimestampMeta> pollingMetaDataAdapter;
    public static final TypeToken<ConsentResponse> TYPE_TOKEN = TypeToken.get(ConsentResponse.class);

    public OnboardingMetaData(Gson gsonContext) {
        // Both tokens resolve through the Gson instance, where StagFactory maps ConsentPayload to
        // ConsentScreen and TimestampMeta to PollingMetaData.
        this.dataPointConsentMetaDataAdapter = gsonContext.getAdapter(ConsentScreen.TYPE_TOKEN);
        this.pollingMetaDataAdapter = gsonContext.getAdapter(PollingMetaData.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter w, ConsentResponse consentResponse) throws IOException {
        if (consentResponse == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.name("dataPointConsentMetaData");
        ConsentPayload consentScreen = consentResponse.payload;
        if (consentScreen != null) {
            // The delegate writes the whole payload object, including its own null handling for
            // nested parts.
            this.dataPointConsentMetaDataAdapter.write(w, consentScreen);
        } else {
            w.nullValue();
        }
        w.name("pollingMetaData");
        TimestampMeta pollingMetaData = consentResponse.session;
        if (pollingMetaData != null) {
            this.pollingMetaDataAdapter.write(w, pollingMetaData);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public ConsentResponse read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        ConsentResponse consentResponse = new ConsentResponse();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                // Example: {"pollingMetaData":{"interval":5},"dataPointConsentMetaData":null} sets
                // session from the polling adapter. It sets payload to null, because ConsentScreen
                // returns null on JSON null.
                case "dataPointConsentMetaData": {
                    consentResponse.payload = this.dataPointConsentMetaDataAdapter.read(r);
                    break;
                }
                case "pollingMetaData": {
                    consentResponse.session = this.pollingMetaDataAdapter.read(r);
                    break;
                }
                default: {
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return consentResponse;
    }
}
