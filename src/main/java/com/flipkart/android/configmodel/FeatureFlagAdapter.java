/*
 * Maps a JSON object with "isEnabled" and "batchConfig" members onto the enabled and batch fields
 * of WebConfig.SyncSettings. The nested batch object goes to whatever adapter Gson resolves for
 * SyncConfigTypeAdapter.TYPE_TOKEN. That adapter is fetched once in the constructor and reused on
 * every read and write. Unknown members are skipped, and a JSON null and a null reference map to
 * each other.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class FeatureFlagAdapter extends com.google.gson.TypeAdapter<WebConfig.SyncSettings> {
    public static final TypeToken<WebConfig.SyncSettings> TYPE_TOKEN = TypeToken.get(WebConfig.SyncSettings.class);
    /**
     * Resolved once from the supplied Gson, so this adapter has to be built through a Gson that
     * can produce an adapter for the batch type; Gson.getAdapter throws otherwise.
     */
    private final com.google.gson.TypeAdapter<WebConfig.SyncSettings.SyncBatchConfig> batchConfigAdapter;

    public FeatureFlagAdapter(com.google.gson.Gson context) {
        batchConfigAdapter = context.getAdapter(SyncConfigTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public WebConfig.SyncSettings read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT == nextToken) {
            reader.beginObject();
            WebConfig.SyncSettings syncSettings = new WebConfig.SyncSettings();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "isEnabled":
                        syncSettings.enabled = CommonAdapters.BooleanAdapter.readValue(reader, syncSettings.enabled);
                        break;
                    case "batchConfig":
                        syncSettings.batch = batchConfigAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return syncSettings;
        }
        // A token that is neither null nor an object is skipped, and null is returned instead of a
        // partly built SyncSettings.
        reader.skipValue();
        return null;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, WebConfig.SyncSettings syncSettings) throws java.io.IOException {
        if (syncSettings == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("isEnabled");
        // enabled is written directly, so "isEnabled" always appears even when batch is null and
        // written as JSON null.
        writer.value(syncSettings.enabled);
        writer.name("batchConfig");
        WebConfig.SyncSettings.SyncBatchConfig syncBatchConfig = syncSettings.batch;
        if (syncBatchConfig != null)
            batchConfigAdapter.write(writer, syncBatchConfig);
        else
            writer.nullValue();
        writer.endObject();
    }
}
