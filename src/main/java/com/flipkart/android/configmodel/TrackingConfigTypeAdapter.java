/*
 * Hand-written Gson adapter for TrackingConfig. The domain list goes through a
 * CommonAdapters.ListAdapter over Gson's STRING adapter with an ArrayListFactory, built once in
 * the constructor without using the Gson context. The boolean uses CommonAdapters.BooleanAdapter,
 * and the string uses STRING directly. Reading accepts the keys in any order, while writing always
 * emits welbeNiaEnabled, whitelistedDomains and paymentsTrackingApi in that order.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

public final class TrackingConfigTypeAdapter extends com.google.gson.TypeAdapter<TrackingConfig> {

    public static final com.google.gson.reflect.TypeToken<TrackingConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(TrackingConfig.class);
    private final com.google.gson.TypeAdapter<ArrayList<String>> whitelistedDomainsAdapter;

    public TrackingConfigTypeAdapter(com.google.gson.Gson context) {
        // The list adapter is created per adapter instance and reused for each read and write of
        // whitelistedDomains.
        this.whitelistedDomainsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }


    @Override
    public TrackingConfig read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // A JSON null becomes a null TrackingConfig once the token is consumed.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Other non-object values are skipped and also become null, so parsing continues after
        // them.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TrackingConfig tracking_config = new TrackingConfig();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "whitelistedDomains": {
                    tracking_config.whitelistedDomains = whitelistedDomainsAdapter.read(in);
                    break;
                }
                case "welbeNiaEnabled": {
                    tracking_config.welbeNiaEnabled = CommonAdapters.BooleanAdapter.read(in, tracking_config.welbeNiaEnabled);
                    break;
                }
                case "paymentsTrackingApi": {
                    // Gson's STRING adapter returns null for a JSON null, so the field is then
                    // cleared.
                    tracking_config.paymentsTrackingApi = TypeAdapters.STRING.read(in);
                    break;
                }
                // Keys not listed are skipped, and a duplicate key keeps its last value.
                default: in.skipValue();
            }
        }
        in.endObject();
        return tracking_config;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final TrackingConfig tracking_config) throws IOException {
        if (tracking_config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("welbeNiaEnabled");
        out.value(tracking_config.welbeNiaEnabled);


        out.name("whitelistedDomains");
        ArrayList<String> whitelisted_domains = tracking_config.whitelistedDomains;
        if (whitelisted_domains != null) {
            whitelistedDomainsAdapter.write(out, whitelisted_domains);
        } else {
            // A missing list is written as JSON null rather than as an empty array.
            out.nullValue();
        }

        out.name("paymentsTrackingApi");
        String payments_tracking_api = tracking_config.paymentsTrackingApi;
        if (payments_tracking_api != null) {
            TypeAdapters.STRING.write(out, payments_tracking_api);
        } else {
            out.nullValue();
        }


        out.endObject();
    }
}
