/*
 * Converts between Pricing and a redirect-info JSON object: a numeric statusCode, a required url
 * string and an optional redirectionAction. statusCode is held in amount, url in currency and
 * redirectionAction in link. The action adapter is taken from the Gson given to the constructor,
 * by ActionTypeAdapter's token. Both directions throw IOException when url is missing or null.
 */
package com.flipkart.rome.datatypes.response.page.v4;
import adapters.CommonAdapters;

import app.cart.model.NavigationData;
import app.model8.Pricing;
import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RedirectInfoTypeAdapter extends TypeAdapter<Pricing> {

    public static final TypeToken<Pricing> TYPE_TOKEN = TypeToken.get(Pricing.class);
    /**
     * Resolved from Gson once per adapter instance and reused for every redirectionAction.
     */
    private final TypeAdapter<NavigationData> redirectionActionAdapter;

    public RedirectInfoTypeAdapter(Gson context) {
        redirectionActionAdapter = context.<NavigationData>getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
    }

    @Override
    public Pricing read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Pricing instance = new Pricing();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "statusCode":
                    // The statusCode number goes into amount, with the field's current value
                    // handed to the helper.
                    instance.amount = CommonAdapters.NumberAdapter2.readInto(reader, instance.amount);
                    break;
                case "url":
                    // url is stored in currency. Gson's STRING adapter gives null for a JSON null,
                    // which then fails the check after endObject.
                    instance.currency = TypeAdapters.STRING.read(reader);
                    break;
                case "redirectionAction":
                    instance.link = redirectionActionAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        // Runs after the closing brace, so {"statusCode":301} is consumed completely and then
        // rejected because url is absent.
        if (instance.currency == null) {
            throw new IOException("url cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Pricing value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("statusCode");
        // statusCode is always written, while redirectionAction below falls back to an explicit
        // JSON null.
        writer.value(value.amount);
        writer.name("url");
        // statusCode and the url key are already written when this throws, so the partial output
        // must not be used.
        if (value.currency == null) {
            throw new IOException("url cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.currency);
        writer.name("redirectionAction");
        if (value.link != null) {
            redirectionActionAdapter.write(writer, value.link);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
