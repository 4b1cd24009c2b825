/*
 * Converts SyncRecord to a JSON object. It holds "type", a nested "landingPageAction" of
 * NavigationData, and "requestId", "remainingAttempts" and "otpRegex", which are stored in key,
 * revision and digest. The nested action uses the adapter Gson returns for ActionTypeAdapter's
 * ACTION_TYPE_TOKEN, and the number is read by NumberAdapter2. Only type is required in both
 * directions. The string and nested properties are written as JSON null when absent.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.NumberAdapter2;

import app.cart.model.NavigationData;

import syncdata.SyncRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class OtpContextAdapter extends TypeAdapter<SyncRecord> {

    /**
     * Adapter for the nested NavigationData, resolved once in the constructor and used by both
     * read and write.
     */
    private final TypeAdapter<NavigationData> landingPageActionAdapter;

    /**
     * Token for Gson.getAdapter lookups of SyncRecord.
     */
    public static final TypeToken<SyncRecord> typeToken = TypeToken.get(SyncRecord.class);

    public OtpContextAdapter(Gson gson) {
        landingPageActionAdapter =
                gson.getAdapter(com.flipkart.rome.datatypes.response.common.ActionTypeAdapter.ACTION_TYPE_TOKEN);
    }

    @Override
    public SyncRecord read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object value is consumed and read as null rather than failing.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        SyncRecord instance = new SyncRecord();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "landingPageAction":
                    instance.landingPageAction = landingPageActionAdapter.read(in);
                    break;
                case "requestId":
                    instance.key = TypeAdapters.STRING.read(in);
                    break;
                case "remainingAttempts":
                    // The current revision value is passed to NumberAdapter2 together with the
                    // reader, and the result replaces the field.
                    instance.revision = NumberAdapter2.read(in, instance.revision);
                    break;
                case "otpRegex":
                    instance.digest = TypeAdapters.STRING.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();


        // For example, {"requestId":"r","remainingAttempts":2} parses fully but throws here,
        // because type is missing.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        return instance;
    }

    @Override
    public void write(JsonWriter out, SyncRecord instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.type);
        out.name("landingPageAction");
        if (instance.landingPageAction != null) {
            landingPageActionAdapter.write(out, instance.landingPageAction);
        } else {
            out.nullValue();
        }
        out.name("requestId");
        if (instance.key != null) {
            TypeAdapters.STRING.write(out, instance.key);
        } else {
            out.nullValue();
        }
        out.name("remainingAttempts");
        // remainingAttempts goes directly to JsonWriter.value, without the null branch used for
        // the string and nested properties around it.
        out.value(instance.revision);
        out.name("otpRegex");
        if (instance.digest != null) {
            TypeAdapters.STRING.write(out, instance.digest);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
