/*
 * Reads and writes ProxyConfig as a one-member JSON object of the form {"proxyEnabled": bool}.
 * read starts from a new ProxyConfig, so an object without that key, such as {}, yields
 * proxyEnabled true from the field initializer. Other keys are skipped, and a JSON null and a null
 * reference map to each other.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProxyConfigAdapter extends com.google.gson.TypeAdapter<ProxyConfig> {
    public static final TypeToken<ProxyConfig> TYPE_TOKEN = TypeToken.get(ProxyConfig.class);

    public ProxyConfigAdapter(com.google.gson.Gson context) {

    }

    @Override
    public ProxyConfig read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT == nextToken) {
            reader.beginObject();
            ProxyConfig proxyConfig = new ProxyConfig();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("proxyEnabled"))
                    proxyConfig.proxyEnabled = CommonAdapters.BooleanAdapter.readValue(reader, proxyConfig.proxyEnabled);
                else
                    reader.skipValue();
            }
            reader.endObject();
            return proxyConfig;
        }
        // Any token other than null or an object is consumed and returns null, not a default
        // ProxyConfig with the switch on.
        reader.skipValue();
        return null;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, ProxyConfig proxyConfig) throws java.io.IOException {
        if (proxyConfig == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("proxyEnabled");
        // The boolean is always written, so the output always carries the key.
        writer.value(proxyConfig.proxyEnabled);
        writer.endObject();
    }
}
