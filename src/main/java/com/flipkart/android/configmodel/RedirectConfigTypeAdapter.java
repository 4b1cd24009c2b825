/*
 * Converts RedirectConfig to and from JSON by hand. The domain list is handled by a
 * CommonAdapters.ListAdapter built in the constructor from Gson's STRING adapter and an
 * ArrayListFactory, so the Gson context passed in is never used here. Reading fills a new object
 * key by key. Writing emits the two booleans and then the list, and writes null when the list is
 * absent.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

public final class RedirectConfigTypeAdapter extends com.google.gson.TypeAdapter<RedirectConfig> {

    public static final com.google.gson.reflect.TypeToken<RedirectConfig> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(RedirectConfig.class);
    private final com.google.gson.TypeAdapter<ArrayList<String>> domainsAdapter;

    public RedirectConfigTypeAdapter(com.google.gson.Gson context) {
        // One list adapter is built per RedirectConfigTypeAdapter and reused for every read and
        // write of heliosSupportedDomains.
        this.domainsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
    }


    @Override
    public RedirectConfig read(final com.google.gson.stream.JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken peek = in.peek();
        // A JSON null maps to a null RedirectConfig after the token is consumed.
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Values that are not objects are skipped and also give null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        RedirectConfig redirect_config = new RedirectConfig();

        while (in.hasNext()) {
            String next_name = in.nextName();
            switch (next_name) {
                case "enableDCRedirect": {
                    redirect_config.enableDCRedirect = CommonAdapters.BooleanAdapter.read(in, redirect_config.enableDCRedirect);
                    break;
                }
                case "supportHeliosRedirection": {
                    redirect_config.supportHeliosRedirection = CommonAdapters.BooleanAdapter.read(in, redirect_config.supportHeliosRedirection);
                    break;
                }
                case "heliosSupportedDomains": {
                    // Whatever the list adapter returns, null included, replaces the field.
                    redirect_config.heliosSupportedDomains = domainsAdapter.read(in);
                    break;
                }
                // Other keys are skipped, and a repeated key overwrites the earlier value.
                default: in.skipValue();
            }
        }
        in.endObject();
        return redirect_config;
    }

    @Override
    public void write(final com.google.gson.stream.JsonWriter out, final RedirectConfig redirect_config) throws IOException {
        if (redirect_config == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enableDCRedirect");
        out.value(redirect_config.enableDCRedirect);


        out.name("supportHeliosRedirection");
        out.value(redirect_config.supportHeliosRedirection);


        out.name("heliosSupportedDomains");
        ArrayList<String> helios_supported_domains = redirect_config.heliosSupportedDomains;
        if (helios_supported_domains != null) {
            domainsAdapter.write(out, helios_supported_domains);
        } else {
            out.nullValue();
        }


        out.endObject();
    }
}
