/*
 * Converts NetworkConfig objects to and from JSON with Gson's streaming API, writing and reading
 * four fields: readTimeout, connectTimeout, baseUrl and platform. Writing always emits all four
 * keys and writes JSON null for any null field. Reading turns a JSON null into a null config. Any
 * other non-object value is skipped whole and also yields null. Inside an object, the four known
 * keys are assigned, other keys are skipped, and fields whose keys are absent keep the values set
 * by new NetworkConfig().
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NetworkConfigTypeAdapter extends TypeAdapter<NetworkConfig> {
    /**
     * Type token for registering or looking up this adapter through Gson.
     */
    public static final TypeToken<NetworkConfig> NETWORK_CONFIG_TYPE = TypeToken.get(NetworkConfig.class);

    public NetworkConfigTypeAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter jsonWriter, NetworkConfig networkConfig) throws IOException {
        // A null config is written as a bare JSON null after the if block, not as an empty object.
        if (networkConfig != null) {
            jsonWriter.beginObject();
            jsonWriter.name("readTimeout");
            // Both timeouts are boxed Long values, so a null timeout becomes JSON null rather than
            // 0.
            Long readTimeout = networkConfig.readTimeout;
            if (readTimeout != null) {
                CommonAdapters.LongAdapter.write(jsonWriter, readTimeout);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("connectTimeout");
            Long connectTimeout = networkConfig.connectTimeout;
            if (connectTimeout != null) {
                CommonAdapters.LongAdapter.write(jsonWriter, connectTimeout);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("baseUrl");
            String baseUrl = networkConfig.baseUrl;
            if (baseUrl != null) {
                TypeAdapters.STRING.write(jsonWriter, baseUrl);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("platform");
            String platform = networkConfig.platform;
            if (platform != null) {
                TypeAdapters.STRING.write(jsonWriter, platform);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
            return;
        }
        jsonWriter.nullValue();
    }

    @Override
    public NetworkConfig read(JsonReader jsonReader) throws IOException {
        // peek is checked first so that a null is consumed with nextNull and the reader moves past
        // it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            NetworkConfig networkConfig = new NetworkConfig();
            // Keys may come in any order. A repeated key is read again and overwrites the earlier
            // value, for example {"readTimeout":1,"readTimeout":2} ends with readTimeout read from
            // the value 2.
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "readTimeout":
                        networkConfig.readTimeout = CommonAdapters.LongAdapter.read(jsonReader);
                        break;
                    case "connectTimeout":
                        networkConfig.connectTimeout = CommonAdapters.LongAdapter.read(jsonReader);
                        break;
                    case "baseUrl":
                        networkConfig.baseUrl = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "platform":
                        networkConfig.platform = TypeAdapters.STRING.read(jsonReader);
                        break;
                    // skipValue also consumes nested objects or arrays under an unknown key, so
                    // the reader stays aligned for the next name.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return networkConfig;
        }
    }
}
