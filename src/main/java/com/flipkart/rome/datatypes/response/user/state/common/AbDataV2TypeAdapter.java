/*
 * Converts a MetaMap to a JSON object with "variables", a map from string keys to MetaValue stored
 * in entries, and "abDataIdV2", an integer stored in count. variables is required: a missing or
 * null value fails on read once the object is consumed, and a null entries map fails on write. Map
 * values go through the MetaValue adapter from Gson. Under the common StagFactory that adapter is
 * AbEvarTypeAdapter, so each value needs abId and evar as well.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.storage3.MetaMap;
import app.storage3.MetaValue;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class AbDataV2TypeAdapter extends TypeAdapter<MetaMap> {

    public static final TypeToken<MetaMap> typeToken = TypeToken.get(MetaMap.class);

    private final TypeAdapter<MetaValue> variablesAdapter;
    private final TypeAdapter<Map<String, MetaValue>> variablesMapAdapter;

    public AbDataV2TypeAdapter(Gson context) {
        this.variablesAdapter = context.getAdapter(AbEvarTypeAdapter.typeToken);
        // Keys are read by Gson's STRING adapter and values by variablesAdapter, so
        // variablesAdapter has to be assigned first.
        this.variablesMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, variablesAdapter, new CommonAdapters.MapConstructor<String, MetaValue>());
    }

    @Override
    public MetaMap read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and gives null without reaching the variables check.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MetaMap abData = new MetaMap();
        while (in.hasNext()) {
            String tempName = in.nextName();
            switch (tempName) {
                case "variables":
                    abData.entries = variablesMapAdapter.read(in);
                    break;
                case "abDataIdV2":
                    abData.count = CommonAdapters.IntegerAdapter.read(in, abData.count);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        // Checked after endObject, so {"abDataIdV2":3} is fully consumed and then rejected with
        // "variables cannot be null".
        if (abData.entries == null) {
            throw new IOException("variables cannot be null");
        }
        return abData;
    }

    @Override
    public void write(JsonWriter out, MetaMap abData) throws IOException {
        if (null == abData) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("variables");
        Map<String, MetaValue> variables = abData.entries;
        if (variables != null) {
            variablesMapAdapter.write(out, variables);
        } else {
            // The throw happens before abDataIdV2 is written, so variables is always the first key
            // of any completed output.
            throw new IOException("variables cannot be null");
        }

        out.name("abDataIdV2");
        // count is written directly, so "abDataIdV2" always appears after variables.
        out.value(abData.count);

        out.endObject();
    }
}
