/*
 * Converts ApiConfig to and from JSON by hand with Gson's streaming reader and writer rather than
 * reflection. read walks the object's keys and sends apiTimeout through a string-to-integer map
 * adapter and enableHttpsForAllApis through a boolean helper. It skips any other key. write names
 * both keys in a fixed order, so what it writes is the shape read accepts.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class ApiConfigTypeAdapter extends TypeAdapter<ApiConfig> {
    public static final TypeToken<ApiConfig> typeToken = TypeToken.get(ApiConfig
            .class);

    private final TypeAdapter<HashMap<String, Integer>> apiTimeoutAdapter;

    public ApiConfigTypeAdapter(Gson context) {
        // Built only from stock parts, with keys read through Gson's STRING adapter and values
        // through CommonAdapters.INTEGER, so nothing is looked up from the Gson context.
        this.apiTimeoutAdapter = new CommonAdapters.MapAdapter<>(
            TypeAdapters.STRING, CommonAdapters.INTEGER,
            new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ApiConfig read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as an array or a number, is consumed and yields null, so a
        // malformed entry does not stop the enclosing parse.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ApiConfig apiConfig = new ApiConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "apiTimeout":
                    apiConfig.apiTimeout = this.apiTimeoutAdapter.read(in);
                    break;
                case "enableHttpsForAllApis":
                    // The field's current value, false on a new instance, is passed in with the
                    // reader; a repeated key passes the earlier result and overwrites it.
                    apiConfig.enableHttpsForAllApis = CommonAdapters.BooleanAdapter.read(in, apiConfig.enableHttpsForAllApis);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return apiConfig;
    }

    @Override
    public void write(JsonWriter out, ApiConfig instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("apiTimeout");
        HashMap<String, Integer> apiTimeout = instance.apiTimeout;
        // A null map is written as JSON null; JsonWriter drops the pending name along with it when
        // the writer does not serialize nulls.
        if (apiTimeout != null) {
            this.apiTimeoutAdapter.write(out, apiTimeout);
        } else {
            out.nullValue();
        }
        out.name("enableHttpsForAllApis");
        out.value(instance.enableHttpsForAllApis);
        out.endObject();
    }
}
