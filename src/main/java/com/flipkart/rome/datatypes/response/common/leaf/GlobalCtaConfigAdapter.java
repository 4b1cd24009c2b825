/*
 * Converts GlobalCtaConfig to and from a JSON object whose one key, "globalCTAConfig", holds a
 * ChannelEvents object. That nested value goes to the adapter Gson returns for
 * ChannelEventsAdapter.TYPE_TOKEN. The outer object has no required field: a missing key leaves
 * the field null on read, and a null field is written as JSON null. Any IOException from the
 * nested read, such as a missing event list, propagates unchanged.
 */
package com.flipkart.rome.datatypes.response.common.leaf;

import app.channel.model.ChannelEvents;
import app.channel.model.GlobalCtaConfig;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GlobalCtaConfigAdapter extends TypeAdapter<GlobalCtaConfig> {

    public static final TypeToken<GlobalCtaConfig> TYPE_TOKEN = TypeToken.get(GlobalCtaConfig.class);


    /**
     * Holds the adapter for the nested ChannelEvents value, not an adapter for GlobalCtaConfig
     * itself.
     */
    private final TypeAdapter<ChannelEvents> globalCtaConfigAdapter;

    public GlobalCtaConfigAdapter(Gson gson) {
        this.globalCtaConfigAdapter = gson.getAdapter(ChannelEventsAdapter.TYPE_TOKEN);
    }

    @Override
    public GlobalCtaConfig read(JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        GlobalCtaConfig globalCtaConfig = new GlobalCtaConfig();
        while (reader.hasNext()) {
            String s = reader.nextName();
            switch (s) {
                // The key match is case-sensitive, so an input key spelled "globalCtaConfig" falls
                // to the default branch and is skipped, leaving the field null.
                case "globalCTAConfig": {
                    globalCtaConfig.globalCtaConfig = globalCtaConfigAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }

        }
        reader.endObject();

        return globalCtaConfig;
    }

    @Override
    public void write(JsonWriter writer, GlobalCtaConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("globalCTAConfig");
        if (value.globalCtaConfig != null) {
            globalCtaConfigAdapter.write(writer, value.globalCtaConfig);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
