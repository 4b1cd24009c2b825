/*
 * Reads and writes an ad-details object as a flat JSON object with three string keys (adId,
 * sdkAdId, adSdkVersion) and one boolean key (doNotPersonalizeAds). Parsing returns null for a
 * JSON null or any non-object value and ignores unknown keys. Writing names all four keys in a
 * fixed order and sends unset strings through nullValue. The user-state adapter passes the public
 * TYPE_TOKEN to Gson to get this adapter through the package factory.
 */
package com.flipkart.rome.datatypes.request.user.state;

import adapters.CommonAdapters.BooleanAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import userstate.AdDetails;

import java.io.IOException;

public final class AdDetailsTypeAdapter extends TypeAdapter<AdDetails> {
    public static final TypeToken<AdDetails> TYPE_TOKEN = TypeToken.get(AdDetails.class);

    /**
     * The context is unused because each field has a fixed adapter.
     */
    public AdDetailsTypeAdapter(final Gson context) {
    }

    @Override
    public AdDetails read(final JsonReader reader) throws IOException {
        // Example: an input of null returns null, an input of [1,2] is skipped and returns null,
        // and only an object produces an AdDetails.
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final AdDetails res = new AdDetails();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "adId":
                    res.adId = TypeAdapters.STRING.read(reader);
                    break;
                case "doNotPersonalizeAds":
                    // The current field value goes to the shared boolean helper as its second
                    // argument, so that helper decides the result for a missing or unusual token.
                    res.doNotPersonalizeAds = BooleanAdapter.read(reader, res.doNotPersonalizeAds);
                    break;
                case "sdkAdId":
                    res.sdkAdId = TypeAdapters.STRING.read(reader);
                    break;
                case "adSdkVersion":
                    res.adSdkVersion = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return res;
    }

    @Override
    public void write(final JsonWriter writer, final AdDetails value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("adId");
        if (value.adId != null) {
            TypeAdapters.STRING.write(writer, value.adId);
        } else {
            writer.nullValue();
        }
        writer.name("doNotPersonalizeAds");
        // The boolean is written directly with no null branch, unlike the three string fields
        // around it.
        writer.value(value.doNotPersonalizeAds);
        writer.name("sdkAdId");
        if (value.sdkAdId != null) {
            TypeAdapters.STRING.write(writer, value.sdkAdId);
        } else {
            writer.nullValue();
        }
        writer.name("adSdkVersion");
        if (value.adSdkVersion != null) {
            TypeAdapters.STRING.write(writer, value.adSdkVersion);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
