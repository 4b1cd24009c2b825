/*
 * Maps ReactNativeConfig to and from a JSON object whose keys differ from the Java field names:
 * bundleConfigs holds pageConfigs, blockedDevices holds blacklistedDevices and globalConfig holds
 * flags. The constructor builds one adapter per field from Gson and CommonAdapters helpers. read
 * and write hand each key's value to those adapters, so nested PageConfig entries go through the
 * adapter Gson returns for HeaderConfigTypeAdapter.typeToken. Renaming a field leaves the JSON key
 * unchanged; changing a key means editing both read and write.
 */
package com.flipkart.android.configmodel.reactnative;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.config6.PageConfig;
import reactnative.ReactNativeConfig;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class ReactNativeConfigTypeAdapter extends TypeAdapter<ReactNativeConfig> {

    public final static TypeToken<ReactNativeConfig> typeToken = TypeToken.get(ReactNativeConfig.class);

    /**
     * Reads and writes the bundleConfigs object as String keys mapped to PageConfig values.
     */
    private final TypeAdapter<Map<String, PageConfig>> bundleConfigsAdapter;
    /**
     * The globalConfig values are untyped, so each one goes through Gson's adapter for Object,
     * whatever JSON shape it has.
     */
    private final TypeAdapter<Map<String, Object>> globalConfigAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<ArrayList<String>> blockedDevicesAdapter;
    private final TypeAdapter<PageConfig> headerConfigAdapter;

    public ReactNativeConfigTypeAdapter(Gson context) {
        // The fields are final and the map adapters take headerConfigAdapter and objectAdapter as
        // arguments. Those two must therefore be assigned before the MapAdapters that use them.
        headerConfigAdapter = context.getAdapter(HeaderConfigTypeAdapter.typeToken);
        bundleConfigsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, headerConfigAdapter, new CommonAdapters.MapConstructor<String, PageConfig>());
        blockedDevicesAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListConstructor<String>());
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        globalConfigAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public ReactNativeConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A null input gives null. A non-object value is skipped and also gives null, the same as
        // in the nested adapters.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ReactNativeConfig result = new ReactNativeConfig();
        // Each known key replaces the whole field with a newly read collection. A repeated key
        // keeps only the last one, and a missing key leaves the field as new ReactNativeConfig()
        // set it.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "bundleConfigs":
                    result.pageConfigs = bundleConfigsAdapter.read(reader);
                    continue;
                case "blockedDevices":
                    result.blacklistedDevices = blockedDevicesAdapter.read(reader);
                    continue;
                case "globalConfig":
                    result.flags = globalConfigAdapter.read(reader);
                    continue;
                default:
                    // Unknown keys have their value skipped so that the reader stays aligned on
                    // the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ReactNativeConfig instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // The keys are always written in the order bundleConfigs, blockedDevices, globalConfig,
        // whatever order they were read in, with JSON null for each null field.
        writer.beginObject();
        writer.name("bundleConfigs");
        Map<String, PageConfig> bundleConfigs = instance.pageConfigs;
        if (bundleConfigs != null) {
            bundleConfigsAdapter.write(writer, bundleConfigs);
        } else {
            writer.nullValue();
        }
        writer.name("blockedDevices");
        ArrayList<String> blockedDevices = instance.blacklistedDevices;
        if (blockedDevices != null) {
            blockedDevicesAdapter.write(writer, blockedDevices);
        } else {
            writer.nullValue();
        }
        writer.name("globalConfig");
        Map<String, Object> globalConfig = instance.flags;
        if (globalConfig != null) {
            globalConfigAdapter.write(writer, globalConfig);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
