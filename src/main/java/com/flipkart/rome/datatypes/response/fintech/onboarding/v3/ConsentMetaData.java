/*
 * Serializes app.consent.ConsentMetaData as a JSON object whose keys differ from its field names.
 * enableResend holds the enabled Boolean, resendTimer holds the timestamp Long and consentType
 * holds the version string. write always emits the three keys in that order. read fills only the
 * keys that are present and skips others, so a partial object leaves the remaining fields as the
 * model's constructor set them.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ConsentMetaData
extends TypeAdapter<app.consent.ConsentMetaData> {
    public static final TypeToken<app.consent.ConsentMetaData> TYPE_TOKEN = TypeToken.get(app.consent.ConsentMetaData.class);

    public ConsentMetaData(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter w, app.consent.ConsentMetaData metaData) throws IOException {
        if (metaData == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.name("enableResend");
        Boolean enabled = metaData.enabled;
        if (enabled != null) {
            TypeAdapters.BOOLEAN.write(w, enabled);
        } else {
            w.nullValue();
        }
        w.name("resendTimer");
        Long timestamp = metaData.timestamp;
        if (timestamp != null) {
            // Long values go through CommonAdapters.LongAdapter rather than a standard Gson
            // adapter, both here on write and when resendTimer is read.
            CommonAdapters.LongAdapter.write(w, timestamp);
        } else {
            w.nullValue();
        }
        w.name("consentType");
        String version = metaData.version;
        if (version != null) {
            TypeAdapters.STRING.write(w, version);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public app.consent.ConsentMetaData read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        app.consent.ConsentMetaData metaData = new app.consent.ConsentMetaData();
        while (r.hasNext()) {
            String _name = r.nextName();
            // Example: {"consentType":"v2","resendTimer":30,"x":true} sets version to "v2" and
            // hands 30 to LongAdapter for timestamp. It skips x and leaves enabled untouched.
            switch (_name) {
                case "enableResend": {
                    metaData.enabled = TypeAdapters.BOOLEAN.read(r);
                    break;
                }
                case "resendTimer": {
                    metaData.timestamp = CommonAdapters.LongAdapter.read(r);
                    break;
                }
                case "consentType": {
                    metaData.version = TypeAdapters.STRING.read(r);
                    break;
                }
                default: {
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return metaData;
    }
}
